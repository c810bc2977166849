package net.pelraria.datetalk.push;

import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import net.pelraria.common.event.ChatRoomEvent;
import net.pelraria.common.event.MarkerEvent;
import net.pelraria.common.event.MessageEvent;
import net.pelraria.common.event.RxBus;
import net.pelraria.common.event.StringPairEvent;
import net.pelraria.common.event.TypedMessageEvent;
import net.pelraria.common.model.ChatMessage;
import net.pelraria.datetalk.R;
import net.pelraria.datetalk.activity.MainActivity;

/**
 * Declared in the manifest for com.google.firebase.MESSAGING_EVENT. Turns each push into the bus
 * event the chat screen listens for; the room id is always the partner's token. A notice posts a
 * notification whose tap opens the main screen with its text as the noti_msg extra.
 */
public class RCMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // Missing keys come back from the map as null and are passed on unchanged.
        String roomId = data.get("roomId");

        // String.valueOf turns a missing type into "null", which matches no case. Such a push is
        // dropped instead of throwing in the switch.
        switch (String.valueOf(data.get("type"))) {
            case "matched":
                // The chat type is the partner's version code; it goes back out with every send.
                RxBus.post(new ChatRoomEvent(roomId, Integer.parseInt(data.get("chatType"))));
                break;
            case "message":
                RxBus.post(new MessageEvent(roomId, data.get("text")));
                break;
            case "media":
                RxBus.post(new TypedMessageEvent(data.get("url"), getMessageType(data.get("mediaType")), roomId, data.get("thumbnailUrl")));
                break;
            case "typing":
                // A typing push carries no room id.
                RxBus.post(new MarkerEvent());
                break;
            case "left":
                RxBus.post(new StringPairEvent(roomId));
                break;
            case "notice":
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its noti_msg extra. An older notice's tap then opens with the newest text.
                PendingIntent open = PendingIntent.getActivity(this, 0,
                        MainActivity.createIntent().putExtra("noti_msg", data.get("noti_msg")), PendingIntent.FLAG_UPDATE_CURRENT);
                // Notification id 0 is used every time, so a new notice replaces the one still
                // shown.
                NotificationManagerCompat.from(this).notify(0, new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getString(R.string.notice))
                        .setContentText(data.get("noti_msg"))
                        .setContentIntent(open)
                        .setAutoCancel(true)
                        .build());
                break;
            default:
                break;
        }
    }

    private static ChatMessage.MessageType getMessageType(String mediaType) {
        // A null mediaType throws NullPointerException in this switch. Any unlisted string becomes
        // a video.
        switch (mediaType) {
            case "image":
                // Pushes carry the partner's media, so only You types come out.
                return ChatMessage.MessageType.YouImage;
            case "voice":
                return ChatMessage.MessageType.YouVoice;
            default:
                return ChatMessage.MessageType.YouVideo;
        }
    }
}
