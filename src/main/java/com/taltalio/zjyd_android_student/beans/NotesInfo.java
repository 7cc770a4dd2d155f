/*
 * Serializable note record used as a multi-type list item, where getItemType returns noteType
 * unchanged. The raw noteContent JSON string and the parsed noteContentDetail sit side by side,
 * and nothing here converts one into the other, so each has to be filled separately.
 */
package com.taltalio.zjyd_android_student.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class NotesInfo implements MultiItemEntity, Serializable {

    /**
     * createTime : 2019-08-21T09:52:34
     * courseId : f12c1b00815347d58711eba1a2254124
     * id : ff8080816cf6b393016cf6b999ae004b
     * memo :
     * noteContent : {"imgList":["9c2e0bb6353e4499ac06075dfc05e572","59b8719f20ff4f9cb6ede93e4801d385","bc1e7b0748d845768caf823bd49a493f"],"textContent":"图片备注就是保存图片的时候 自己写一个备注","voiceList":[{"duration":"x","fileId":"","url":"8f3639ed243344bc8005667f98cdd7a6"},{"duration":"y","fileId":"b24e541b5880468e8d4e9508309f4b4e","url":""}]}
     * noteName :
     * noteType : 2
     * userId : b56a521a50104749af1b588633249694
     */

    public String createTime;
    public String courseId;
    public String id;
    /**
     * noteContent holds JSON text as a String; the sample shows it encoding imgList, textContent
     * and voiceList, the same keys as NoteContentDetailBean.
     */
    public String noteContent;
    public String noteName;

    public NoteContentDetailBean noteContentDetail;

    /**
     * 1 语音，2 复合 ，3 文字，4 图片
     */
    public int noteType;
    public String updateTime;

    @Override
    public int getItemType() {
        // An unexpected noteType such as 0 is returned as is, with no mapping to a default type.
        return noteType;
    }

    public static class NoteContentDetailBean implements Serializable {

        /**
         * imgList : ["9c2e0bb6353e4499ac06075dfc05e572","59b8719f20ff4f9cb6ede93e4801d385","bc1e7b0748d845768caf823bd49a493f"]
         * textContent : 图片备注就是保存图片的时候 自己写一个备注
         * voiceList : [{"duration":"x","fileId":"","url":"8f3639ed243344bc8005667f98cdd7a6"},{"duration":"y","fileId":"b24e541b5880468e8d4e9508309f4b4e","url":""}]
         * <p>
         * voiceList : [{"duration":"2","id":"4cfc61d51bcd47b59f6c52f98125cf45","url":"01bf9132dbe64ee8afa224ab72d8a195"}]
         */


        public String textContent;
        public List<String> imgList;
        public List<AudioLocalInfo> voiceList;


    }


}
