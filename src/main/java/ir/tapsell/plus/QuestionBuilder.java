/*
 * Turns flashcard items into shuffled lists of quiz objects for a study session, and turns stored
 * exercise rows into exercise quiz objects. buildQuestions chooses a quiz kind by mode and draws
 * wrong answers from a pool of items through pickChoices. It keeps a queue of recently used
 * answers so they are not offered again right away as distractors. buildExerciseQuestions reads
 * one exercise's rows from the chapter database, can drop rows already answered in the study
 * database, and parses each row's answer and options according to the exercise type. pickChoices
 * keeps its index list in the static indexCache, which all calls share.
 */
package ir.tapsell.plus;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.flashcard.DeckInstallUtils;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.flashcard.entity.DeckInfo;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Holds only static members, so no instance is needed to use it.
 */
public abstract class QuestionBuilder {
    /**
     * Index list 0..n-1 for the last pool size seen by pickChoices; it is rebuilt only when a pool
     * of a different size arrives, and it is copied before use, so callers never change it.
     */
    public static final ArrayList indexCache = new ArrayList(12);
    /**
     * Builds count quiz objects for cards start to start+count-1 and returns them in random order;
     * mode 11 instead uses every card. Requires items to be non-empty, because the first item is
     * read before any mode check, and start + count must be no larger than items.size(). Modes 0
     * to 9, 11 and 14 each make one quiz type; any other mode yields an empty list.
     */
    public static ArrayList buildQuestions(FragmentActivity activity, int mode, List items, int start, int count) {
        // Working copy that questions are drawn from by position; pool, the source of distractors,
        // starts as the same items but may be replaced below.
        ArrayList cards = new ArrayList(items);
        List pool = items;
        // Seeded from the clock so each session draws different distractors; it is passed to
        // pickChoices for the index shuffle.
        Random random = new Random(System.nanoTime());
        ArrayDeque recent = new ArrayDeque(cards.size() > 4 ? cards.size() / 4 : 1);
        // recent holds answer strings just used, capped at a quarter of the cards or at 1 for four
        // or fewer; for example, 20 cards keep the last 5 answers out of the distractors.
        int maxSize = cards.size() > 4 ? cards.size() / 4 : 1;

        // Small sets draw distractors from a wider pool: when there are fewer than six items and
        // the first item's chapter has nonzero flags, flags is used as the id of a parent chapter
        // to load.
        if (items.size() < 6 && items.get(0) instanceof FlashcardItem) {
            FlashcardItem fItem = (FlashcardItem) items.get(0);
            if(fItem.chapter.flags != 0)
            {
                // collect the words of every chapter under the parent chapter
                SQLiteDatabase db = CardLoader.openDatabase(fItem.chapter.deck);
                // The parent is loaded from the first item's deck database, which is closed before
                // the parent's own database is opened for the word query.
                Chapter parent = CardLoader.loadChapter(db,fItem.chapter.deck,fItem.chapter.flags);
                db.close();
                db = CardLoader.openDatabase(parent);
                DeckInfo deckInfo = parent.deck.getInfo(activity);
                Cursor cursor2 = db.rawQuery("select id,chapterid,word as word1,pronounce,mean,translate,brieftranslate,pronounce2,pos from tblwords where chapterid in (select ch.id from tblchapters ch where ch.parentid=?)", new String[]{String.valueOf(parent.chapterId)});
                pool = new ArrayList();
                SQLiteDatabase cwFavorites = DeckDao.openHelper(activity).getReadableDatabase();
                // Each row becomes a FlashcardItem whose chapter is loaded by the row's chapterid,
                // opening and closing a deck database per row; the item is then filled from the
                // cursor and given its header entries from db.
                while (cursor2.moveToNext()) {
                    int chapterId = cursor2.getInt(1);

                    SQLiteDatabase chapterDb = CardLoader.openDatabase(parent.deck);
                    Chapter ch = CardLoader.loadChapter(chapterDb, parent.deck, chapterId);
                    chapterDb.close();

                    FlashcardItem item = new FlashcardItem(ch);
                    CardLoader.fillItem(cursor2,item,deckInfo);
                    item.children.addAll(CardLoader.loadHeaderEntries(db,item));
                    pool.add(item);
                }
                cursor2.close();
                db.close();
                cwFavorites.close();
                // maxSize is recomputed from the widened pool; for example, 30 pooled words give
                // 7. The questions asked still come only from items.
                maxSize = pool.size() > 4 ? pool.size() / 4 : 1;
            }
        }


        ArrayList result = new ArrayList();
        int index;
        // Mode 0: the prompt is the card's subtitle and the choices are text parts drawn from the
        // pool.
        if (mode == 0) {
            ArrayList meanings = new ArrayList();

            for (index = 0; index < pool.size(); ++index) {
                meanings.add(((BaseFlashcardItem) pool.get(index)).getTextPart());
            }

            for (index = 0; index < count; ++index) {
                BaseFlashcardItem question = (BaseFlashcardItem) cards.get(index + start);
                // choiceCount is min(4, pool size minus recent size), so pickChoices never asks
                // for more indices than remain once recent ones are removed; for example, 5
                // meanings with 2 recent give 3 choices, and 12 with 3 give 4.
                int choiceCount = meanings.size() - recent.size() < 4 ? (meanings.size() - recent.size()) : 4;
                ArrayList options = pickChoices(meanings, choiceCount, random, recent, question.getTextPart());
                // The correct index is found by indexOf in the shuffled options; pickChoices
                // always includes the answer, so it is found, at its first occurrence if the text
                // repeats.
                result.add(new WordMeanQuiz(question.getSubtitle(), (Integer)options.indexOf(question.getTextPart()), question, options));
                // Once the queue reaches maxSize, the oldest answer is dropped before the new one
                // is added, so recent never exceeds maxSize and the current answer stays out of
                // the next questions' distractors.
                if (recent.size() >= maxSize) {
                    recent.remove();
                }

                recent.add(String.valueOf(question.getTextPart()));
            }
        } else {
            Object current;
            // Mode 1 reverses mode 0: the text part is the prompt and the subtitles are the
            // choices.
            if (mode == 1) {
                ArrayList answers = new ArrayList();
                for (index = 0; index < pool.size(); ++index) {
                    answers.add(((BaseFlashcardItem) pool.get(index)).getSubtitle());
                }

                for (index = 0; index < count; ++index) {
                    current = (BaseFlashcardItem) cards.get(index + start);
                    int choiceCount = answers.size() - recent.size() < 4 ? answers.size() - recent.size() : 4;
                    ArrayList options = pickChoices(answers, choiceCount, random, recent, ((BaseFlashcardItem) current).getSubtitle());
                    result.add(new MeanWordQuiz(((BaseFlashcardItem) current).getTextPart(), (Integer) options.indexOf(((BaseFlashcardItem) current).getSubtitle()), (BaseFlashcardItem) current, options));
                    if (recent.size() >= maxSize) {
                        recent.remove();
                    }
                    recent.add(String.valueOf(((BaseFlashcardItem) current).getSubtitle()));
                }
            } else {
                // Mode 2 uses the card's ID, as text, for the prompt and subtitles as the choices.
                if (mode == 2) {
                    ArrayList arrayList = new ArrayList();
                    for (index = 0; index < pool.size(); ++index) {
                        arrayList.add(((BaseFlashcardItem) pool.get(index)).getSubtitle());
                    }

                    for (index = 0; index < count; ++index) {
                        current = (BaseFlashcardItem) cards.get(index + start);
                        int choiceCount = arrayList.size() - recent.size() < 4 ? arrayList.size() - recent.size() : 4;
                        ArrayList options = pickChoices(arrayList, choiceCount, random, recent, ((BaseFlashcardItem) current).getSubtitle());
                        result.add(new ImageWordQuiz(String.valueOf((((BaseFlashcardItem) current).getID())), (Integer) options.indexOf(((BaseFlashcardItem) current).getSubtitle()), (BaseFlashcardItem) current, options));
                        if (recent.size() >= maxSize) {
                            recent.remove();
                        }
                        recent.add(String.valueOf(((BaseFlashcardItem) current).getSubtitle()));
                    }
                } else if (mode != 3) {
                    // Mode 4 has no choices: the expected written answer is the subtitle with
                    // every match of DeckInstallUtils.emptyRegex removed.
                    if (mode == 4) {
                        for (index = 0; index < count; ++index) {
                            current = (BaseFlashcardItem) cards.get(index + start);

                            String answer = ((BaseFlashcardItem)current).getSubtitle();
                            result.add(new ImageWordWritingQuiz(String.valueOf((((BaseFlashcardItem)current).getID())),DeckInstallUtils.emptyRegex.replace(answer,""), (BaseFlashcardItem)current));
                        }
                    } else if (mode == 5) {
                        for (index = 0; index < count; ++index) {
                            current = (BaseFlashcardItem) cards.get(index + start);

                            ArrayList letters = new ArrayList();
                            String cleaned = ((BaseFlashcardItem)current).getSubtitle();
                            cleaned = DeckInstallUtils.emptyRegex.replace(cleaned,"");
                            for(int z=0;z<cleaned.length();z++) {
                                letters.add(String.valueOf(cleaned.charAt(z)));
                            }
                            ArrayList shuffled = new ArrayList(letters);
                            Collections.shuffle(shuffled);
                            result.add(new ImageWordWriting2Quiz(String.valueOf(((BaseFlashcardItem)current).getID()), letters, (BaseFlashcardItem)current, shuffled, cleaned));
                        }
                    }
                    else if (mode == 14) {
                        for (index = 0; index < count; ++index) {
                            current = (BaseFlashcardItem) cards.get(index + start);

                            ArrayList letters = new ArrayList();
                            String cleaned = ((BaseFlashcardItem)current).getSubtitle().replace("\n", "");
                            cleaned = DeckInstallUtils.emptyRegex.replace(cleaned,"");
                            if(cleaned.length() <= 30) {
                                for (int z = 0; z < cleaned.length(); z++) {
                                    letters.add(String.valueOf(cleaned.charAt(z)));
                                }
                                ArrayList shuffled = new ArrayList(letters);
                                Collections.shuffle(shuffled);
                                result.add(new MeanWordWritingQuiz(((BaseFlashcardItem) current).getTextPart(), letters, (BaseFlashcardItem) current, shuffled, cleaned));
                            }
                        }
                    }
                    else if (mode == 6) {
                        ArrayList arrayList = new ArrayList();
                        for (index = 0; index < pool.size(); ++index) {
                            arrayList.add(String.valueOf(((BaseFlashcardItem) pool.get(index)).getID()));
                        }

                        ArrayList arrayList2 = new ArrayList();

                        Random r2 = new Random();
                        for (index = start; index < count + start; index++) {
                            BaseFlashcardItem card = (BaseFlashcardItem) cards.get(index);
                            arrayList2.clear();
                            arrayList2.addAll(arrayList);
                            // Only the first equal ID is removed; the pool must still hold at
                            // least one other ID, or subList(0, 1) throws.
                            arrayList2.remove(String.valueOf(card.getID()));
                            // Seeding with the subtitle's hash gives a card the same distractor
                            // each time the pool order is the same.
                            Random r = new Random(card.getSubtitle().hashCode());
                            Collections.shuffle(arrayList2, r);
                            arrayList2 = new ArrayList(arrayList2.subList(0, 1));
                            arrayList2.add(String.valueOf(card.getID()));
                            // Picks between the one distractor and the card's ID; an empty pick is
                            // redrawn once.
                            String answer = (String)arrayList2.get(r2.nextInt(arrayList2.size()));
                            if(TextUtils.isEmpty(answer))
                                answer = (String)arrayList2.get(r2.nextInt(arrayList2.size()));

                            // Correctness is a case-insensitive match of the shown ID against the
                            // card's ID, and the shown ID is stored as the title.
                            ListeningQuiz item = new ListeningQuiz(String.valueOf(card.getID()),(Boolean)answer.equalsIgnoreCase(String.valueOf(card.getID())),card);
                            item.title = answer;
                            result.add(item);
                        }
                    } else if (mode == 8) {
                        ArrayList arrayList = new ArrayList();

                        for (index = 0; index < pool.size(); ++index) {
                            arrayList.add(String.valueOf(((BaseFlashcardItem) pool.get(index)).getID()));
                        }

                        for (index = 0; index < count; ++index) {
                            BaseFlashcardItem card = (BaseFlashcardItem) cards.get(index + start);
                            int choiceCount = arrayList.size() - recent.size() < 4 ? arrayList.size() - recent.size() : 4;
                            ArrayList options = pickChoices(arrayList, choiceCount, random, recent, String.valueOf(card.getID()));
                            result.add(new SoundImageQuiz(card.getSubtitle(),(Integer)options.indexOf(String.valueOf(card.getID())), card, options));
                            if (recent.size() >= maxSize) {
                                recent.remove();
                            }
                            recent.add(String.valueOf(card.getID()));
                        }
                    } else if (mode == 9) {
                        for (index = 0; index < count; ++index) {
                            FlashcardItem fcard = (FlashcardItem) cards.get(index + start);
                            // 10000 is the starting bound; if every name is at least that long,
                            // the first entry is used.
                            int minSize = 10000;
                            int minIndex = 0;
                            if(fcard.children.size() == 0)
                                continue;
                            ArrayList words = new ArrayList();
                            for(int f=0;f<fcard.children.size();f++) {
                                if(((HeaderEntry) fcard.children.get(f)).name.length() < minSize) {
                                    minSize = ((HeaderEntry) fcard.children.get(f)).name.length();
                                    minIndex = f;
                                }
                            }
                            HeaderEntry entry = (HeaderEntry) fcard.children.get(minIndex);
                            // The name is lowercased, stripped of commas and periods, then split
                            // on single spaces; for example, "Hello, World." gives [hello, world].
                            // entry.value becomes the prompt.
                            String _original = entry.name.toLowerCase().replace(",","").replace(".","");

                            String[] parts = _original.split(" ");
                            Collections.addAll(words, parts);
                            // The clone is a separate list of the same words, to be shuffled while
                            // words keeps the correct order.
                            ArrayList shuffled = (ArrayList) words.clone();

                            Collections.shuffle(shuffled);

                            result.add(new MakeSentenceQuiz(entry.value,words,fcard,shuffled,_original));
                        }
                    } else if (mode == 7) {
                        for (index = 0; index < count; ++index) {
                            current = (BaseFlashcardItem) cards.get(index + start);
                            result.add(new SpeakingQuiz(String.valueOf(((BaseFlashcardItem)current).getID()), ((BaseFlashcardItem)current).getSubtitle(), (BaseFlashcardItem)current));
                        }
                    }else if (mode == 11) {
                        HashMap answers = new HashMap(cards.size());
                        ArrayList answers2 = new ArrayList(cards.size());
                        ArrayList questions = new ArrayList(cards.size());
                        for (index = 0; index < cards.size(); ++index) {
                            answers2.add(((BaseFlashcardItem) cards.get(index)).getSubtitle());
                            // The title is split on ';' and the shortest part, first on ties,
                            // becomes the card's question; for example, "go;went;gone" gives "go".
                            // answers maps each subtitle to that part, so for duplicate subtitles
                            // the last part wins.
                            String[] parts = ((FlashcardItem) cards.get(index)).title.split("[;]");
                            int partIndex = 0;
                            int mi = 10000;

                            for(int p=0;p<parts.length;p++) {
                                if(parts[p].length() < mi) {
                                    mi = parts[p].length();
                                    partIndex = p;
                                }
                            }
                            questions.add(parts[partIndex]);
                            answers.put(((BaseFlashcardItem) cards.get(index)).getSubtitle(), parts[partIndex]);
                            // Both lists are reshuffled and a MatchingQuestion is added on every
                            // pass. All of them share the same map and lists, so after the loop
                            // each one holds every card's pair.
                            Collections.shuffle(answers2);
                            Collections.shuffle(questions);
                            MatchingQuestion item = new MatchingQuestion("",answers,null);
                            item.leftItems = answers2;
                            item.rightItems = questions;
                            result.add(item);
                        }
                    }
                } else {
                    // Mode 3: the subtitle is the prompt and the choices are ID strings, and
                    // recent tracks ID strings.
                    ArrayList arrayList = new ArrayList();

                    for(index = 0; index < pool.size(); ++index) {
                        arrayList.add(String.valueOf(((BaseFlashcardItem)pool.get(index)).getID()));
                    }

                    for(index = 0; index < count; ++index) {
                        current = (BaseFlashcardItem)cards.get(index + start);
                        int choiceCount = arrayList.size() - recent.size() < 4 ? arrayList.size() - recent.size() : 4;
                        ArrayList options = pickChoices(arrayList, choiceCount, random, recent, String.valueOf(((BaseFlashcardItem)current).getID()));
                        result.add(new WordImageQuiz(((BaseFlashcardItem)current).getSubtitle(),(Integer)options.indexOf(String.valueOf(((BaseFlashcardItem)current).getID())), (BaseFlashcardItem)current, options));
                        if (recent.size() >= maxSize) {
                            recent.remove();
                        }
                        recent.add(String.valueOf(((BaseFlashcardItem)current).getID()));
                    }
                }
            }
        }

        // The final shuffle means the output order does not follow start.
        Collections.shuffle(result);
        return result;
    }

    /**
     * Loads one exercise's items and converts them into quiz objects by type: 20 is
     * fill-in-the-blank, 34 multiple choice, 31 yes/no, 30 matching, and 33 a choice among the
     * words in items. Any other type returns an empty list. items is read only for type 33.
     */
    public static ArrayList buildExerciseQuestions(FragmentActivity activity, List items, Exercise exercise, int type, boolean variousSets) {
        ArrayList questions = new ArrayList();

        ArrayList<ExerciseItem> rawQuestions = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = CardLoader.openDatabase(exercise.chapter);
        // Rows come from the exercise's chapter database, in the order the query returns them.
        Cursor cursor = sqLiteDatabase.rawQuery("select id,exerciseId,question,answer,options from tblexerciseitems where exerciseId=?", new String[]{String.valueOf(exercise.id)});
        while(cursor.moveToNext())
        {
            ExerciseItem question = new ExerciseItem();
            question.exercise = exercise;
            question.id = cursor.getInt(0);
            cursor.getInt(1);
            // The question text is stored as a blob and decoded by BlobDecoder; answer and options
            // stay raw strings that are parsed later according to the type.
            question.text = BlobDecoder.decode(cursor.getBlob(2));
            question.answer = cursor.getString(3);//correct answer
            question.options = cursor.getString(4);//Options

            // Asterisks are removed and the listed HTML entities are replaced by their characters;
            // null or empty text skips this step.
            if(!TextUtils.isEmpty(question.text)) {
                question.text = question.text.replace("*", "");
                question.text = question.text.replace("&rsquo;", "’");
                question.text = question.text.replace("&ldquo;", "“");
                question.text = question.text.replace("&rdquo;", "”");
                question.text = question.text.replace("&ccedil;", "ç");
                question.text = question.text.replace("&eacute;", "é");
                question.text = question.text.replace("&mdash;", "—");
                question.text = question.text.replace("&iuml;", "ï");
            }

            rawQuestions.add(question);
        }
        cursor.close();
        sqLiteDatabase.close();



        // When variousSets is true, items already marked answered for this deck and exercise in
        // the study database are dropped, so only unanswered ones are offered.
        if(variousSets) {
            Deck deck = exercise.chapter.deck;
            ArrayList<Integer> answeredExercisePeaces = new ArrayList<>();
            SQLiteDatabase studyDatabase = DeckDao.openHelper(activity).getReadableDatabase();

            cursor = studyDatabase.rawQuery("select exerciseitemId from tblexerciseitemsextras where deckid=? and exerciseId=? and answered=1", new String[]{String.valueOf(deck.Id), String.valueOf(exercise.id)});
            while (cursor.moveToNext()) {
                answeredExercisePeaces.add(cursor.getInt(0));
            }
            cursor.close();
            studyDatabase.close();

            // Removing from the end keeps the lower indices, not yet visited, in place.
            for (int i = rawQuestions.size() - 1; i >= 0; i--) {
                if (answeredExercisePeaces.contains(rawQuestions.get(i).id)) {
                    rawQuestions.remove(i);
                }
            }
        }


        if(type == 20)//Fill in blank
        {
            // Each '@@' becomes a dash run as the blank. Options are comma-separated, trimmed,
            // lowercased and shuffled, and the answer is normalised the same way; for example,
            // options " Go, went ,gone" with answer "Went" put "went" at its shuffled index. An
            // answer not among the options gives -1.
            for(int k=0;k<rawQuestions.size();k++) {
                ExerciseItem rawQuestion = rawQuestions.get(k);
                String question = rawQuestion.text;
                question = question.replace("@@", "--------");
                ArrayList<String> options = new ArrayList<>();
                String[] optionArray = rawQuestion.options.split(",");
                for(int i=0;i<optionArray.length;i++) {
                    optionArray[i] = optionArray[i].trim().toLowerCase();
                }
                Collections.addAll(options,optionArray);
                Collections.shuffle(options);

                int selectedIndex = options.indexOf(rawQuestion.answer.toLowerCase().trim());
                ExerciseChoiceQuiz q = new ExerciseChoiceQuiz(question, Integer.valueOf(selectedIndex), rawQuestion, options);
                questions.add(q);
            }
        }
        else if(type == 34)//Multiple choice
        {
            for(int k=0;k<rawQuestions.size();k++) {
                ExerciseItem rawQuestion = rawQuestions.get(k);
                String question = rawQuestion.text;
                question = question.replace("@@", "--------");
                ArrayList<String> options = new ArrayList<>();
                String[] optionArray = rawQuestion.options.split(",");
                for(int i=0;i<optionArray.length;i++) {
                    optionArray[i] = optionArray[i].trim().toLowerCase();
                }
                Collections.addAll(options,optionArray);

                // Here the answer is an index into the options in stored order; the option text is
                // remembered so its position can be found again after the shuffle. An answer of -1
                // leaves the options unshuffled, and a non-numeric answer throws
                // NumberFormatException.
                int selectedIndex = Integer.parseInt(rawQuestion.answer);
                if(selectedIndex != -1) {
                    String correctOption = options.get(selectedIndex);
                    Collections.shuffle(options);
                    selectedIndex = options.indexOf(correctOption);
                }

                ExerciseChoiceQuiz q = new ExerciseChoiceQuiz(question, Integer.valueOf(selectedIndex), rawQuestion, options);
                questions.add(q);
            }
        }
        else if(type == 31)//Yes/No
        {
            for(int k=0;k<rawQuestions.size();k++) {
                ExerciseItem rawQuestion = rawQuestions.get(k);
                String question = rawQuestion.text;
                // Only an answer of 1 means true; any other integer means false, and non-numeric
                // text throws.
                int selectedIndex = Integer.parseInt(rawQuestion.answer);
                if(selectedIndex == 1)
                {
                    TrueFalseExerciseQuiz q = new TrueFalseExerciseQuiz(question, true, rawQuestion);
                    questions.add(q);
                }
                else
                {
                    TrueFalseExerciseQuiz q = new TrueFalseExerciseQuiz(question, false, rawQuestion);
                    questions.add(q);
                }
            }
        }
        else if(type == 30)//Matching
        {
            // Each CRLF line of the text must read "<n>. <left> <letter>. <right>" with at least
            // two periods. For "1. cat a. animal" the left item is "cat", because the end bound x2
            // - 1 cuts off the letter just before the second period, and the right item is
            // "animal".
            for(int k=0;k<rawQuestions.size();k++) {
                ExerciseItem i = rawQuestions.get(k);
                String question = i.text;
                String[] lines = question.split("\r\n");
                ArrayList<String> correct = new ArrayList<>();
                ArrayList<String> answers = new ArrayList<>();
                for (int j = 0; j < lines.length; j++) {
                    int x1 = lines[j].indexOf('.');
                    int x2 = lines[j].indexOf('.', x1 + 1);
                    String section = lines[j].substring(x1 + 1, x2 - 1).trim();
                    String answer = lines[j].substring(x2 + 1).trim();
                    correct.add(section);
                    answers.add(answer);
                }

                // Answer lines such as "1.b" pair question number 1, made zero-based, with letter
                // b. Letters a to j map to indices 0 to 9, and any other text falls back to 0. The
                // map is keyed by left items, so equal left texts keep the last pairing.
                lines = i.answer.split("\r\n");
                HashMap<String, String> correctAnswers2 = new HashMap<>();
                for (int j = 0; j < lines.length; j++) {
                    String[] pair = lines[j].split("\\.");
                    int qIndex = Integer.parseInt(pair[0].trim());
                    qIndex--;
                    String tmp = pair[1].trim();
                    int aIndex = 0;
                    switch (tmp) {
                        case "a": {
                            aIndex = 0;
                            break;
                        }
                        case "b": {
                            aIndex = 1;
                            break;
                        }
                        case "c": {
                            aIndex = 2;
                            break;
                        }
                        case "d": {
                            aIndex = 3;
                            break;
                        }
                        case "e": {
                            aIndex = 4;
                            break;
                        }
                        case "f": {
                            aIndex = 5;
                            break;
                        }
                        case "g": {
                            aIndex = 6;
                            break;
                        }
                        case "h": {
                            aIndex = 7;
                            break;
                        }
                        case "i": {
                            aIndex = 8;
                            break;
                        }
                        case "j": {
                            aIndex = 9;
                            break;
                        }
                    }
                    String corr = correct.get(qIndex);
                    correctAnswers2.put(corr, answers.get(aIndex));
                }
                MatchingQuestion q = new MatchingQuestion(question, correctAnswers2,null);
                q.leftItems = correct;
                q.rightItems = answers;
                q.item = i;
                questions.add(q);
            }

        }
        else if(type == 33)
        {
            // Type 33 draws four choices from the lowercased subtitles of items, which must hold
            // at least four entries or subList throws.
            ArrayList<String> possibilities = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                possibilities.add(((FlashcardItem) items.get(i)).subtitle.toLowerCase());
            }
            ArrayList<String> options = new ArrayList<>();
            for(int k=0;k<rawQuestions.size();k++) {
                ExerciseItem i = rawQuestions.get(k);
                String question = i.text;
                question = question.replace("@@", "--------");
                String correct = i.answer.toLowerCase().trim();

                options.clear();
                options.addAll(possibilities);
                // Seeding with the question text's hash picks the same candidates for the same
                // text and pool. If the correct answer is not among the four, it replaces the
                // fourth, and the set is then shuffled again without a seed.
                Random r = new Random(question.hashCode());

                Collections.shuffle(options,r);
                options = new ArrayList(options.subList(0, 4));
                if(options.contains(correct) == false)
                {
                    options.remove(3);
                    options.add(correct);
                }
                Collections.shuffle(options);

                int selectedIndex = options.indexOf(correct);

                // The quiz gets its own copy, so later changes to options do not reach it.
                ExerciseChoiceQuiz q = new ExerciseChoiceQuiz(question, Integer.valueOf(selectedIndex), i, new ArrayList(options));
                questions.add(q);

                options.remove(correct);
            }
        }


        return questions;
    }
    /**
     * Returns count strings from pool that always include answer and leave out the first pool
     * position of each recent string. count must be at least 1, since choices.remove(count-1)
     * throws otherwise, and no larger than the indices left once recent ones are removed;
     * buildQuestions' choiceCount keeps both true.
     */
    public static ArrayList pickChoices(ArrayList pool, int count, Random random, ArrayDeque recent, String answer) {
        ArrayList indices;
        // The cached list is rebuilt only when the pool size changes; for example, a pool of 12
        // gives indices 0 to 11.
        if (pool.size() != indexCache.size()) {
            indexCache.clear();

            for(int i = 0; i < pool.size(); ++i) {
                indexCache.add(i);
            }
        }

        indices = new ArrayList(indexCache);

        try {
            Iterator<String> iter = ((ArrayDeque<String>)recent).iterator();

            while (iter.hasNext()) {
                // Each recent string removes its first position in pool; a string not in the pool
                // gives -1, which matches no index, so nothing is removed.
                indices.remove(Integer.valueOf(pool.indexOf(iter.next())));
            }
        }catch (Exception e)
        {
            // Any exception while removing is printed and ignored, and choices are then picked
            // from whatever indices remain.
            e.printStackTrace();
        }

        // Shuffling with the caller's Random and taking the first count indices gives count
        // distinct positions; for example, 10 pooled strings with 3 recent leave 7, and 4 of them
        // are taken.
        Collections.shuffle(indices, random);
        ArrayList choices = new ArrayList(count);
        for(int i=0;i<count;i++) {
            choices.add((String) pool.get((Integer)(indices.get(i))));
        }

        // If the answer was not drawn, it replaces the last pick, so the answer is always present;
        // the final unseeded shuffle puts it at a random position.
        if(choices.contains(answer) == false)
        {
            choices.remove(count-1);
            choices.add(answer);
        }

        Collections.shuffle(choices);
        return choices;
    }
}
