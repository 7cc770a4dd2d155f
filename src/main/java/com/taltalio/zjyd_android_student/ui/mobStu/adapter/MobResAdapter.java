/*
 * Fills each class resource row from a ClassResInfo. It shows an icon chosen from mediaType and
 * the title passed through EmptyUtils.isEmptyToString.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_base.utils.EmptyUtils;

import java.util.List;

public class MobResAdapter extends BaseQuickAdapter<ClassResInfo, BaseViewHolder> {
  public MobResAdapter(int layoutResId, @Nullable List<ClassResInfo> data) {
    super(layoutResId, data);
  }

  /**
   * Both the icon and the title are set on every bind, so a reused row never keeps the previous
   * resource's values.
   */
  @Override
  protected void convert(@NonNull BaseViewHolder holder, ClassResInfo item) {
    holder.setImageResource(R.id.iv_mob_res_pic, getPicByMediaType(item.mediaType));
    holder.setText(R.id.iv_mob_res_name, EmptyUtils.isEmptyToString(item.title));
  }

  /**
   * Media types 1 to 9 each get a specific icon, and 2 and 5 share the video icon. Any other
   * value, such as 0 or 10, keeps the generic other-resource icon.
   */
  private int getPicByMediaType(int mediaType) {
    int resTypeResource = R.drawable.ic_class_res_other;
    switch (mediaType) {
      case 1:
        resTypeResource = R.drawable.ic_class_res_txt;
        break;
      case 2:
      case 5:
        resTypeResource = R.drawable.ic_class_res_video;
        break;
      case 3:
        resTypeResource = R.drawable.ic_class_res_img;
        break;
      case 4:
        resTypeResource = R.drawable.ic_class_res_music;
        break;
      case 6:
        resTypeResource = R.drawable.ic_class_res_flash;
        break;
      case 7:
        resTypeResource = R.drawable.ic_class_res_ar;
        break;
      case 8:
        resTypeResource = R.drawable.ic_class_res_ppt;
        break;
      case 9:
        resTypeResource = R.drawable.ic_class_res_web;
        break;
      default:
        break;
    }
    return resTypeResource;
  }
}
