/*
 * Builds one local broadcast Intent step by step and sends it within the app: setMessageId sets
 * the action receivers filter on, setData adds extras, and sendMessage broadcasts it. The same
 * Intent is kept across calls, so extras from repeated setData calls accumulate and each
 * sendMessage resends the current state.
 */
package ir.talriza.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public class LocalBroadcastManagerMessageSenderImpl implements MessageSender {

    private final LocalBroadcastManager localBroadcastManager;
    private String messageId;
    private Intent intent;

    public LocalBroadcastManagerMessageSenderImpl(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
        this.intent = new Intent();
    }

    @Override
    public void setData(Bundle bundle) {
        intent.putExtras(bundle);
    }

    @Override
    public void setMessageId(String messageId) {
        this.messageId = messageId;
        intent.setAction(messageId);
    }

    @Override
    public void sendMessage() {
        localBroadcastManager.sendBroadcast(intent);
    }

    public String getMessageId() {
        return messageId;
    }
}
