/*
 * Connects a MineFragment to the views of its layout: the constructor looks up thirty views by
 * resource id inside the given root view and stores each one in a field of the fragment, and
 * unbind later sets those same fields back to null. Between the two calls the binding keeps the
 * fragment in its own field, and that field is what lets unbind run only once. Construction must
 * come after the layout is inflated, because every lookup is required and fails when its id is
 * absent.
 */
package com.taltalio.zjyd_android_student.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled. The constructor sets it and unbind clears it, so null
     * here means the bindings are already gone.
     */
    private MineFragment target;

    /**
     * source must be the root of the inflated layout that holds every id below. Each
     * Utils.findRequiredViewAsType call throws IllegalStateException, naming the field in its
     * message, when the id is missing or the view is not of the requested class, so one absent
     * view stops the whole binding.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivBells = Utils.findRequiredViewAsType(source, R.id.iv_bells, "field 'ivBells'", ImageView.class);
        // This is the only lookup without a class argument, so ivBellsBtn is kept as a plain View
        // with no type check, though it still throws if the id is missing.
        target.ivBellsBtn = Utils.findRequiredView(source, R.id.iv_bells_btn, "field 'ivBellsBtn'");
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
        target.ivUserSchool = Utils.findRequiredViewAsType(source, R.id.iv_user_school, "field 'ivUserSchool'", TextView.class);
        target.ivMineStudyBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_study_btn, "field 'ivMineStudyBtn'", RelativeLayout.class);
        target.ivMineStudyList = Utils.findRequiredViewAsType(source, R.id.iv_mine_study_list, "field 'ivMineStudyList'", RecyclerView.class);
        target.ivMineStudyRoot = Utils.findRequiredViewAsType(source, R.id.iv_mine_study_root, "field 'ivMineStudyRoot'", LinearLayout.class);
        target.ivMineNotesBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_notes_btn, "field 'ivMineNotesBtn'", RelativeLayout.class);
        // Each TextView such as ivMineXm is followed by a RelativeLayout of the same name with a
        // Btn suffix, and the pattern repeats for Xb, Sr, Sj, Mm and Gx.
        target.ivMineXm = Utils.findRequiredViewAsType(source, R.id.iv_mine_xm, "field 'ivMineXm'", TextView.class);
        target.ivMineXmBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_xm_btn, "field 'ivMineXmBtn'", RelativeLayout.class);
        target.ivMineXb = Utils.findRequiredViewAsType(source, R.id.iv_mine_xb, "field 'ivMineXb'", TextView.class);
        target.ivMineXbBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_xb_btn, "field 'ivMineXbBtn'", RelativeLayout.class);
        target.ivMineSr = Utils.findRequiredViewAsType(source, R.id.iv_mine_sr, "field 'ivMineSr'", TextView.class);
        target.ivMineSrBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_sr_btn, "field 'ivMineSrBtn'", RelativeLayout.class);
        target.ivMineSj = Utils.findRequiredViewAsType(source, R.id.iv_mine_sj, "field 'ivMineSj'", TextView.class);
        target.ivMineSjBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_sj_btn, "field 'ivMineSjBtn'", RelativeLayout.class);
        target.ivMineMm = Utils.findRequiredViewAsType(source, R.id.iv_mine_mm, "field 'ivMineMm'", TextView.class);
        target.ivMineMmBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_mm_btn, "field 'ivMineMmBtn'", RelativeLayout.class);
        target.ivMineGx = Utils.findRequiredViewAsType(source, R.id.iv_mine_gx, "field 'ivMineGx'", TextView.class);
        target.ivMineGxBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_gx_btn, "field 'ivMineGxBtn'", RelativeLayout.class);
        target.ivMineSignOutBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_sign_out_btn, "field 'ivMineSignOutBtn'", RelativeLayout.class);
        target.ivMineTeacherLiveReplayBtn = Utils.findRequiredViewAsType(source, R.id.iv_mine_teacher_live_replay_btn, "field 'ivMineTeacherLiveReplayBtn'", RelativeLayout.class);
        target.ivMineCourseBtn=Utils.findRequiredViewAsType(source, R.id.iv_mine_course_btn, "field 'ivMineCourseBtn'", RelativeLayout.class);
        target.ivMineClassBtn=Utils.findRequiredViewAsType(source, R.id.iv_mine_class_btn, "field 'ivMineClassBtn'", RelativeLayout.class);
        target.ivTitleArrow = Utils.findRequiredViewAsType(source, R.id.iv_title_arrow, "field 'ivTitleArrow'", TextView.class);
        target.ivUserRoot = Utils.findRequiredViewAsType(source, R.id.iv_user_root, "field 'ivUserRoot'", ConstraintLayout.class);
        target.ivUserSchoolRoot = Utils.findRequiredViewAsType(source, R.id.iv_user_school_root, "field 'ivUserSchoolRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before the views are released, so a second
        // call sees null and fails at the next check instead of touching the fragment again.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment holds no views after
        // unbinding. A field added to one list must also be added to the other.
        target.ivTitle = null;
        target.ivBells = null;
        target.ivBellsBtn = null;
        target.ivTitleRoot = null;
        target.ivAvatar = null;
        target.ivName = null;
        target.ivUserSchool = null;
        target.ivMineStudyBtn = null;
        target.ivMineStudyList = null;
        target.ivMineStudyRoot = null;
        target.ivMineNotesBtn = null;
        target.ivMineXm = null;
        target.ivMineXmBtn = null;
        target.ivMineXb = null;
        target.ivMineXbBtn = null;
        target.ivMineSr = null;
        target.ivMineSrBtn = null;
        target.ivMineSj = null;
        target.ivMineSjBtn = null;
        target.ivMineMm = null;
        target.ivMineMmBtn = null;
        target.ivMineGx = null;
        target.ivMineGxBtn = null;
        target.ivMineSignOutBtn = null;
        target.ivMineTeacherLiveReplayBtn = null;
        target.ivMineCourseBtn=null;
        target.ivMineClassBtn=null;
        target.ivTitleArrow = null;
        target.ivUserRoot = null;
        target.ivUserSchoolRoot = null;
    }
}
