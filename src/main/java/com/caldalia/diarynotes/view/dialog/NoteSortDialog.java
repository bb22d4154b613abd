/*
 * Offers a bottom sheet of five note-sort options, preselects the one that matches the order
 * passed in, and reports a new choice through the caller's RadioGroup listener. showDialog builds
 * the inner dialog once. noteOrder is read only during that build, so reopening the same instance
 * shows the radio state left from its last use.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caldalia.diarynotes.R;

public class NoteSortDialog extends Dialog {
    private Dialog mDialog;
    private Context mcontext;
    /**
     * Values 0 to 4 each select one radio button below; any other value leaves none checked.
     */
    private int noteOrder;
    private RadioGroup.OnCheckedChangeListener rgListener;


    public NoteSortDialog(Context context, int noteOrder, RadioGroup.OnCheckedChangeListener rgListener) {
        super(context);
        mcontext = context;
        this.noteOrder = noteOrder;
        this.rgListener = rgListener;
    }


    public void showDialog() {
        if (mDialog == null) {
            initShareDialog();
        }
        mDialog.show();
    }


    public void initShareDialog() {
        mDialog = new Dialog(mcontext, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwin_anim_style);
        View root = View.inflate(mcontext, R.layout.dialog_note_sort, null);
        RadioGroup rg = root.findViewById(R.id.notesort_rg);
        // The initial check is made before the change listener is attached, so preselecting
        // neither fires the caller's callback nor closes the sheet.
        if (noteOrder==0){
            rg.check(R.id.notesort_rb_normal);
        }else if (noteOrder==1){
            rg.check(R.id.notesort_rb_time_zheng);
        }else if (noteOrder==2){
            rg.check(R.id.notesort_rb_time_dao);
        }else if (noteOrder==3){
            rg.check(R.id.notesort_rb_page_zheng);
        }else if (noteOrder==4){
            rg.check(R.id.notesort_rb_page_dao);
        }
        // A selection closes the sheet and then forwards the group and the checked id. Tapping the
        // button that is already checked does not reach here.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mDialog!=null){
                    mDialog.dismiss();
                }
                if (rgListener!=null){
                    rgListener.onCheckedChanged(group,checkedId);
                }
            }
        });

       TextView cancelTv = root.findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog!=null){
                    mDialog.dismiss();
                }
            }
        });
        window.setContentView(root);
        // The width fills the screen and the height wraps the content, so the sheet sits at the
        // bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
