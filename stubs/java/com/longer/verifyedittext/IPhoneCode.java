// Replacement for com.longer.verifyedittext (not served by any registry here): the verification code input contract.
package com.longer.verifyedittext;

public interface IPhoneCode {

    void setOnVCodeCompleteListener(OnVCodeInputListener listener);

    void setNumber(boolean isNumber);

    void setStrokeSize(int strokeSize);

    interface OnVCodeInputListener {
        /**
         * Called when every box is filled, with the whole code.
         */
        void vCodeComplete(String verificationCode);

        /**
         * Called after any other change, with the digits typed so far.
         */
        void vCodeIncomplete(String verificationCode);
    }
}
