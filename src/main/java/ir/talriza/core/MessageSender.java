/*
 * setData and setMessageId set up the message that sendMessage then delivers.
 */
package ir.talriza.core;

import android.os.Bundle;

/**
 * Sends a job's result to whoever listens on the message id.
 */
public interface MessageSender {

    void setData(Bundle bundle);

    void setMessageId(String messageId);

    void sendMessage();
}
