/*
 * Connects each @BindView field of ActVoteActivity to its view by id and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. The quoted field names appear in the error if a required view is absent or of the
 * wrong type. unbind clears the target reference first and then nulls every field, so a second
 * call throws IllegalStateException.
 */
package com.taltalio.zjyd_android_student.ui.act.vote;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class ActVoteActivity_ViewBinding implements Unbinder {
    private ActVoteActivity target;

    public ActVoteActivity_ViewBinding(ActVoteActivity target) {
        // Searching the whole window finds views anywhere in the content layout, which must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ActVoteActivity_ViewBinding(ActVoteActivity target, View source) {
        this.target = target;
        
        // ivBg and ivLinear are bound as plain View, so no type check is made for them.
        target.ivBg = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivLinear = Utils.findRequiredView(source, R.id.iv_linear, "field 'ivLinear'");
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivP1 = Utils.findRequiredViewAsType(source, R.id.iv_p1, "field 'ivP1'", ImageView.class);
        target.ivVoteTitle = Utils.findRequiredViewAsType(source, R.id.iv_vote_title, "field 'ivVoteTitle'", TextView.class);
        target.ivOptionsList = Utils.findRequiredViewAsType(source, R.id.iv_options_list, "field 'ivOptionsList'", RecyclerView.class);
        target.ivSubmitBtn = Utils.findRequiredViewAsType(source, R.id.iv_submit_btn, "field 'ivSubmitBtn'", TextView.class);
        target.ivVoteDesc = Utils.findRequiredViewAsType(source, R.id.iv_vote_desc, "field 'ivVoteDesc'", TextView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", FrameLayout.class);
        target.ivVoteTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_vote_title_right, "field 'ivVoteTitleRight'", TextView.class);
    }

    @Override
    public void unbind() {
        ActVoteActivity target = this.target;
        // Guards against a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivLinear = null;
        target.ivTitleRoot = null;
        target.ivP1 = null;
        target.ivVoteTitle = null;
        target.ivOptionsList = null;
        target.ivSubmitBtn = null;
        target.ivVoteDesc = null;
        target.ivContentRoot = null;
        target.ivVoteTitleRight = null;
    }
}
