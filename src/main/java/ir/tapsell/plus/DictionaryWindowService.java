/*
 * Supplies the content and behaviour of a floating dictionary window. createContent inflates a
 * search layout and wires a word field, a clear button and a result list to an adapter and a
 * search text watcher. It also builds a text-to-speech engine, which release later shuts down.
 * Window size and position are kept in four preferences under "floatwindow_" keys:
 * createLayoutParams reads them and saveWindowBounds writes them back. handleIntent copies
 * clipboard text from an intent into the word field, and the toolbar offers a paste action and a
 * stop action.
 */
package ir.tapsell.plus;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.R;
import com.calrirel.picodic.TtsEngine;
import com.calrirel.picodic.view.floatwindow.BaseWindowHelper$StandOutLayoutParams;

import java.util.ArrayList;
import java.util.List;

public final class DictionaryWindowService extends TouchEventHandler {
    public EditText wordInput;

    public TtsEngine dictionary;
    public SearchTextWatcher2 searchHelper;

    public DictionaryWindowService(Service context) { super(context); }

    @Override
    public final void release() {

        // The engine only exists once createContent has run, so release may be called before that
        // and must check for null.
        if (dictionary != null) {
            dictionary.shutdownTts();
        }
    }

    @Override
    public final void createContent(final int id, FrameLayout frame) {

        // Inflate the search layout into the window frame
        final LayoutInflater inflater = (LayoutInflater) service
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.simple, frame, true);
        dictionary = new TtsEngine(service, null);

        wordInput = ((EditText) view.findViewById(R.id.txtWord));
        View btnClear = view.findViewById(R.id.btnClear);
        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.rvItems);
        Typeface tf = FontLoader.getTypeface(service, 10);

        wordInput.setTypeface(tf);
        rvItems.addOnScrollListener(new ScrollStateListener(this));
        wordInput.setOnEditorActionListener(new KeyboardHideEditorListener(0, this));

        // The clear button starts invisible and is later handed to the search watcher along with
        // the field.
        btnClear.setVisibility(View.INVISIBLE);
        // The setting is stored as a string and parsed as an int. Only 1 turns on showExamples,
        // while the default "0" and any other number leave it off. A non-numeric value makes
        // parseInt throw NumberFormatException.
        boolean showExamples = Integer.parseInt(AppDbUtils.getPrefString(service,
                "pref_setting_dic_search_result_showtype", "0")) == 1;
        final WordMeaningAdapter adapter = new WordMeaningAdapter(this, rvItems, showExamples,id);
        adapter.openLoadAnimation(3);
        adapter.bindToRecyclerView(rvItems);
        rvItems.setAdapter(adapter);
        rvItems.setLayoutManager(new LinearLayoutManager(service));
        btnClear.setOnClickListener(new ColorClickListener(17,this));

        // Created last because it needs the adapter, the word field and the clear button already
        // in place.
        searchHelper = new SearchTextWatcher2(service, adapter,wordInput, btnClear);

    }

    @Override
    public final int getIconRes() {
        return R.drawable.ic_menu_black_24dp;
    }

    @Override
    public final String getTitle() {
        return service.getString(R.string.float_service);
    }

    @Override
    public final List createToolbarItems() {
        // Items appear in insertion order: the paste action first, then the stop-service action,
        // each with a Persian label and an icon.
        List items = new ArrayList<>();

        PasteTextAction cpyListener = new PasteTextAction(this);
        ToolbarItem copyItem = new ToolbarItem(cpyListener, "چسباندن متن", R.drawable.ic_paste24dp);
        items.add(copyItem);

        DispatchTask clsListener = new DispatchTask(15,this);
        ToolbarItem closeItem = new ToolbarItem(clsListener, "توقف سرویس", R.drawable.ic_visibility_off_black_24dp);
        items.add(closeItem);

        return items;
    }

    @Override
    public final int getWindowFlags() {
        return ParcelUtil.FLAG_32 | ParcelUtil.FLAG_256
                | ParcelUtil.FLAG_512| ParcelUtil.FLAG_2048| 1;
    }

    @Override
    public final BaseWindowHelper$StandOutLayoutParams createLayoutParams(int id) {
        // The default size is 300 by 400 dp converted to pixels, passed as the fallback when no
        // width or height is saved.
        int defaultWidth = ErrorLogger.dpToPx(300);
        int defaultHeight = ErrorLogger.dpToPx(400);
        int width = AppDbUtils.getPrefInt(service,defaultWidth,"floatwindow_" + "w");
        int height = AppDbUtils.getPrefInt(service,defaultHeight,"floatwindow_" + "h");
        // Integer.MIN_VALUE is passed as the fallback position when no x or y is saved, and it
        // goes unchanged into the layout params.
        int startX = AppDbUtils.getPrefInt(service,Integer.MIN_VALUE,"floatwindow_" + "x");
        int startY = AppDbUtils.getPrefInt(service,Integer.MIN_VALUE,"floatwindow_" + "y");
        return new BaseWindowHelper$StandOutLayoutParams(this, id, width,
                height, startX, startY);
    }

    @Override
    public final void saveWindowBounds(TouchTarget window) {
        // Writes the same four keys that createLayoutParams reads, so the next window can reuse
        // this size and position. x and y come from the window's layout params, not from the view.
        AppDbUtils.putPrefInt(service,window.getWidth(), "floatwindow_" + "w" );
        AppDbUtils.putPrefInt(service,window.getHeight(), "floatwindow_" + "h" );
        AppDbUtils.putPrefInt(service,window.windowParams.x, "floatwindow_" + "x" );
        AppDbUtils.putPrefInt(service,window.windowParams.y, "floatwindow_" + "y" );
    }

    @Override
    public final void handleIntent(TouchTarget window, Intent intent) {
        try {
            // An intent without a "clipboard" extra changes nothing. The field is looked up
            // through the window instead of using the wordInput member, which this local hides.
            // Any exception, such as a missing view, is printed and swallowed.
            if (!intent.hasExtra("clipboard")) return;
            String word = intent.getStringExtra("clipboard");
            EditText wordInput = (EditText) window.findViewById(R.id.txtWord);
            wordInput.setText(word);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
