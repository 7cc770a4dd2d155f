/*
 * News item bean whose title starts as a fixed default string and which is marked top by default;
 * author starts null.
 */
package com.taltalio.zjyd_android_student.beans;

public class NewsInfo {

    public String title = "\u5317\u4eac\u53ec\u5f00\u75ab\u60c5\u9632\u63a71110\u53d1\u5927\u53d1\u4e86\u5927\u5bb6\u53d1\u795e\u7ecf\u7684\u8003\u8651\u623f\u4ef7\u963f\u8428\u5fb7\u7ecf\u53d1\u5c40\u7825\u783a\u594b\u8fdb\u5783\u573e\u7684\u623f\u95f4\u7231\u4e0a\u7684\u7ecf\u8d39\u53ef\u5783\u573e\u7684\u8bf4\u6cd5";
    public boolean isTop = true;
    public String author;
}
