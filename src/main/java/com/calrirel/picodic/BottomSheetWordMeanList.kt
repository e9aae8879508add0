/*
 * Shows lookup results for one word, passed in the arguments, in a bottom sheet with two tabs:
 * matching flashcards from saved decks (tab 0) and entries from offline dictionaries (tab 1).
 * onViewCreated reads the word and language, builds both adapters for the single RecyclerView and
 * sets up the pronunciation buttons. It then registers the tab listener before selecting tab 1, so
 * the first search shown is the dictionary search. Each search clears its adapter, runs lookups on
 * Dispatchers.Default inside MainScope and appends results on the main thread as they arrive. Each
 * search also puts its own adapter on the shared RecyclerView, so switching tabs swaps the list
 * shown.
 */
package com.calrirel.picodic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.calrirel.picodic.adapter.SearchWordSimpleAdapter
import com.calrirel.picodic.flashcard.CardListAdapter
import com.calrirel.picodic.flashcard.entity.Deck
import com.calrirel.picodic.flashcard.FragmentReviewWords
import com.calrirel.picodic.view.FlowLayout
import com.calrirel.picodic.view.dict.PhoneticButton
import com.calrirel.view.PersianTextView
import ir.tapsell.plus.WordMeanListSheetLauncher
import ir.tapsell.plus.Country
import kotlinx.coroutines.MainScope
import ir.tapsell.plus.EntryItem
import ir.tapsell.plus.AppUtils
import ir.tapsell.plus.DictionaryDao
import ir.tapsell.plus.DeckDao
import ir.tapsell.plus.PhoneticTextHelper
import ir.tapsell.plus.LookupResult
import ir.tapsell.plus.GlobalLayoutTask
import ir.tapsell.plus.WordNormalizer
import ir.tapsell.plus.Constants
import ir.tapsell.plus.TextPatterns
import ir.tapsell.plus.DictionaryEntryLoader
import ir.tapsell.plus.CardLoader
import ir.tapsell.plus.LanguageChecker
import ir.tapsell.plus.VerbStemmer
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BottomSheetWordMeanList : BottomSheetDialogFragment() {
    /**
     * Phonetics found in onViewCreated for English words, or null if none was found or the
     * language is not English; the speaker buttons read it when clicked.
     */
    private var phoneticData: LookupResult? = null
    private lateinit var dictionaryEntryAdapter: SearchWordSimpleAdapter
    private lateinit var cardListAdapter: CardListAdapter
    private lateinit var rvlist: RecyclerView
    private lateinit var progressIndicator: LinearProgressIndicator
    /**
     * Set in onViewCreated; because it is lateinit, calling either search before then throws.
     */
    lateinit var word: String
    /**
     * Stays null unless setTtsEngine is called; it is passed unchanged to
     * DictionaryEntryLoader.speak.
     */
    private var ttsEngine: TtsEngine? = null

    /**
     * With no decks, progress is hidden and the RecyclerView keeps its current adapter. Otherwise
     * at most one card is added per deck, in deck order.
     */
    fun doSearchInDecks() {
        cardListAdapter.clear()

        //Start searching on saved cards
        MainScope().launch {
            progressIndicator.show()

            val decks = DeckDao.getAllDecks(context) as ArrayList<Deck>
            if (decks.isEmpty()) {
                progressIndicator.hide()
                return@launch
            } else {
                rvlist.adapter = cardListAdapter
            }

            // The search key is rebuilt for each deck: trimmed, lowercased, Arabic characters
            // normalized, one leading punctuation mark, any trailing punctuation run and
            // zero-width spaces removed, so "  Hello!! " becomes "hello".
            decks.forEach { deckItem ->
                val card = withContext(Dispatchers.Default) {
                    //normalize the word, then try its alias, itself and its other forms
                    val key = Constants.normalizeArabicChars(word.trim { it <= ' ' }.replace(Regex("^\\s+"), "").lowercase(Locale.getDefault()))
                        ?.replace(Regex("^\\p{Punct}|\\p{Punct}+$"), "")?.replace("\u200b", "")
                    // Lookups are tried in order and the first non-null card wins: the
                    // irregular-verb alias if there is one, then the key itself, then baseForm
                    // (only if it differs from the key), then cleanVerb, then VerbStemmer.stem.
                    val alias = VerbStemmer.irregularVerbs[key] as String?
                    (if (!TextUtils.isEmpty(alias)) CardLoader.findByWord(context, deckItem, alias) else null)
                        ?: CardLoader.findByWord(context, deckItem, key)
                        ?: WordNormalizer.instance.baseForm(key).let { stem ->
                            if (!stem.equals(key, ignoreCase = true)) CardLoader.findByWord(context, deckItem, stem) else null
                        }
                        ?: CardLoader.findByWord(context, deckItem, CardLoader.wordNormalizer.cleanVerb(key))
                        ?: CardLoader.findByWord(context, deckItem, VerbStemmer.stem(key))
                }
                // Null means no form of the word matched in this deck. withContext has returned to
                // the main thread, so the adapter is updated there.
                card?.let {
                    cardListAdapter.addData(it)
                }
            }
            // Reached only when at least one deck exists, after every deck has been searched.
            progressIndicator.visibility = View.GONE

        }

    }

    /**
     * Queries every active offline dictionary in turn and adds at most one entry per dictionary,
     * in list order.
     */
    fun doSearchInDics() {

        dictionaryEntryAdapter.clear()

        MainScope().launch {
            progressIndicator.show()


            // dicList is the DAO's shared cache itself, so the addAll below fills it for later
            // calls, and getAll runs only while the cache is empty.
            val dicList = DictionaryDao.listCache
            if (dicList.size == 0) {
                DictionaryDao.getAll(context, true)
                    .apply {
                        dicList.addAll(this)
                    }

            }

            if (dicList.isEmpty()) {
                return@launch
            } else {
                rvlist.adapter = dictionaryEntryAdapter
            }
            // Online dictionaries and inactive ones are skipped; only active offline dictionaries
            // are queried.
            for (dic in dicList) {
                if (!dic.isOnline) {
                    if (dic.isActive) {
                        val result = withContext(Dispatchers.Default) {
                            DictionaryEntryLoader.findOfflineEntry(context, dic.id, word, true)
                        }

                        result?.let {
                            dictionaryEntryAdapter.addData(EntryItem(result))
                        }

                    }
                }
            }
            progressIndicator.visibility = View.GONE

        }
    }

    /**
     * Both English buttons pass the stored phonetics and their accent. Other languages pass null
     * for both, so only text and language reach the loader.
     */
    private fun speak(
        phonetic: LookupResult?,
        text: String,
        language: String,
        accent: Country?
    ) {
        // requireContext throws if the fragment is detached; this is reached only from button
        // clicks on the live view.
        val context = requireContext()

        DictionaryEntryLoader.speak(context,
            ttsEngine,
            text,
            language,
            phonetic,
            accent,
            null)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_meanword, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        word = arguments?.getString("word").toString()

        val langArg: String? = arguments?.getString("lang")
        //without a given language, guess it from the first character of the word
        val lang: String =
            if (langArg == null || langArg.isEmpty()) {
                // With no "lang" argument or an empty one, a word whose first character matches
                // RTL_CHAR_PATTERN is treated as "fa" and any other as "en". A blank word is
                // treated as "en".
                if (!word.isBlank() && TextPatterns.RTL_CHAR_PATTERN.matcher(word[0].toString()).find()) "fa" else "en"
            } else
                langArg
        // For right-to-left languages the phonetics row is laid out right to left.
        if (LanguageChecker.isRightToLeft(lang))
            view.findViewById<FlowLayout>(R.id.lytPhonetics_Sheet).setRtl(true)


        rvlist = view.findViewById(R.id.rvlist)

        val txtWord: PersianTextView = view.findViewById(R.id.txtWord)
        val btnUK: PhoneticButton = view.findViewById(R.id.btnSpeakUK_Sheet)
        val btnUS: PhoneticButton = view.findViewById(R.id.btnSpeakUS_Sheet)
        val tablayout: TabLayout = view.findViewById(R.id.tablayout)
        progressIndicator = view.findViewById(R.id.progress)

        PhoneticTextHelper.applyTabFont(context, tablayout, 14)
        // Capitalizes only the first character, so "hello" becomes "Hello". An empty word is kept
        // as it is, because word[0] would throw.
        txtWord.text = if(word.isEmpty()) word else "${word[0].titlecase(Locale.getDefault())}${word.substring(1)}"
        PhoneticTextHelper.applyLanguageFonts(requireContext(), txtWord, lang, 10, 15)


        dictionaryEntryAdapter =
            object : SearchWordSimpleAdapter(R.layout.list_item_searchword_simple_textv2) {
                // After the base binding, the favourite buttons and phonetic texts are hidden;
                // INVISIBLE keeps the space they take in the row layout.
                override fun convertWordText(holder: BaseViewHolder?, item: MultiItemEntity?) {
                    super.convertWordText(holder, item) // This will call the parent
                    holder?.let {
                        //hide fav buttons and phonetic texts
                        holder.getView<ImageView>(R.id.btnFavRight).visibility = View.INVISIBLE
                        holder.getView<ImageView>(R.id.btnFavLeft).visibility = View.INVISIBLE
                        holder.getView<TextView>(R.id.txtPhoneticRight).visibility = View.INVISIBLE
                        holder.getView<TextView>(R.id.txtPhoneticLeft).visibility = View.INVISIBLE
                    }
                }

                // Opens the full entry screen. activity is null if the fragment has been detached
                // by the time of the click.
                override fun onWordItemClick(holder: BaseViewHolder, entry: DictionaryEntry) {
                    ActivityWordMean.show(
                        this@BottomSheetWordMeanList.activity,
                        entry
                    )
                }

            }
        dictionaryEntryAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        rvlist.layoutManager = LinearLayoutManager(activity)

        // Both adapters use the same empty-state layout on the same RecyclerView, so each shows it
        // when its own search finds nothing.
        dictionaryEntryAdapter.setEmptyView(R.layout.view_empty_dictionarylist, rvlist)

        //footer for free space when searching

        val footerView = layoutInflater.inflate(R.layout.view_space_32, rvlist, false)
        // The footer view adds blank space after the last entry.
        dictionaryEntryAdapter.setFooterView(footerView)


        cardListAdapter = CardListAdapter(this, null, null, true, true)
        cardListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        cardListAdapter.setEmptyView(R.layout.view_empty_dictionarylist, rvlist)
        // Opens the card at the tapped position for review through FragmentReviewWords.showCard.
        cardListAdapter.onItemClickListener =
            OnItemClickListener { adapter, view, position ->
                FragmentReviewWords.showCard(
                    this,
                    cardListAdapter.getItem(position),
                    true
                )
            }


        // For English, firstNotNullOfOrNull checks the dictionaries in AppUtils.defaultValues in
        // order and stops at the first one that exists and returns a lookup result.
        if (lang == "en") {
            val context = this.context

            //take the phonetics from the first dictionary that has them
            val phonetic: LookupResult? =
                AppUtils.defaultValues.firstNotNullOfOrNull { dicID ->
                    if (DictionaryDao.exists(context, dicID)) {
                        val dic = if (context != null) DictionaryDao.getById(context, dicID) else null
                        if (context != null && dic != null) DictionaryEntryLoader.getReader(dic).lookupPhrase(context, dicID, word) else null
                    } else null
                }

            phoneticData = phonetic
            if (phonetic != null) {
                // Field b is shown on the US button and a on the UK button. With no phonetics,
                // both buttons are labelled with an empty text.
                btnUS.setPhonetic(phonetic.b, "US")
                btnUK.setPhonetic(phonetic.a, "UK")
            } else {
                btnUS.setPhonetic("", "US")
                btnUK.setPhonetic("", "UK")

            }
            // The handlers read phoneticData when clicked, not when they are registered.
            btnUK.setOnClickListener {
                speak(phoneticData, word, "en", Country.UK)
            }
            btnUS.setOnClickListener {
                speak(phoneticData, word, "en", Country.US)
            }

        } else if (LanguageChecker.isNotRestricted(lang)) {
            // Other allowed languages get one button labelled with the uppercase language code
            // ("fa" becomes "FA"). It speaks without phonetics or accent.
            btnUS.isVisible = false

            btnUK.setPhonetic("", lang.uppercase())
            btnUK.setOnClickListener {
                speak(null, word, lang, null)
            }
        } else {
            // For languages that fail both checks, no speaker button is shown.
            btnUS.isVisible = false
            btnUK.isVisible = false
        }

            view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutTask(0, view))
            tablayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Position 0 searches decks and position 1 searches dictionaries. Each
                    // selection reruns the search from scratch, and reselecting a tab does
                    // nothing.
                    when (tab.position) {
                        1 -> {
                            doSearchInDics()
                        }
                        0 -> {
                            doSearchInDecks()
                        }

                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            // Tab 1 is selected only after the listener is registered, so its dictionary search
            // runs when the sheet opens.
            val tabToSelect = tablayout.getTabAt(1)
            tablayout.selectTab(tabToSelect, true)

    }

    /**
     * Must be called before a speaker button is clicked for that click to use the engine; until
     * then null is passed.
     */
    fun setTtsEngine(ttsEngine: TtsEngine) {
        this.ttsEngine = ttsEngine
    }

    companion object {
        /**
         * Opens the sheet for a word tapped in a fragment; the word's language is guessed from
         * its first letter.
         */
        @JvmStatic
        fun show(fragment: Fragment, word: String, ttsEngine: TtsEngine?) {
            // Passes a null language, so onViewCreated guesses it from the word.
            WordMeanListSheetLauncher.show(fragment.requireActivity(), word, null, ttsEngine)
        }

        /**
         * Opens the sheet for a word of the given language (null or empty: guessed from the word).
         */
        @JvmStatic
        fun show(activity: FragmentActivity, word: String, lang: String?, ttsEngine: TtsEngine?) {
            WordMeanListSheetLauncher.show(activity, word, lang, ttsEngine)
        }
    }
}
