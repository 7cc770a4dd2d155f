/*
 * Extends the Java-WebSocket client to turn each incoming text or binary frame into a type and
 * body pair for the getMessage hook, which does nothing here. The other callbacks only print, so
 * subclasses override them and call super.
 */
package com.taltalio.zjyd_android_student.WSsocket;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class SocketClient extends WebSocketClient {
	public static final String TAG = "SocketClient";

	public SocketClient(URI serverUri, Draft draft) {
		super(serverUri, draft);
	}

	public SocketClient(URI serverURI) {
        super(serverURI);
    }

	@Override
	public void onOpen(ServerHandshake handshakedata) {
		System.out.println("opened connection");
		
		
	}

	@Override
	public void onMessage(String message) {
		System.out.println("received: " + message);
		try {
			JSONObject json = new JSONObject(message);
			// With an "action" field, only LoginResp and heartbeatResp are forwarded, each with an
			// empty body. Without one, "cmd" gives the type and "body" the payload:
			// {"cmd":"group","body":"x"} becomes getMessage("group", "x").
			if (!json.isNull("action")) {
				String type = json.getString("action");
				if (type.equals("LoginResp")) {
					getMessage(type, "");
				}
				if (type.equals("heartbeatResp")) {
					getMessage(type, "");
				}

			} else {
				String type = json.getString("cmd");
				// A missing "cmd" or "body" makes getString throw, so the message is printed by
				// the catch and skipped.
				String body = json.getString("body");

				getMessage(type, body);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		System.out
				.println("Connection closed by "
						+ (remote ? "remote peer" : "us") );
		System.out.println("Connection closed by  code:"+code+"reason :"+reason);
	}

	@Override
	public void onError(Exception ex) {
		ex.printStackTrace();
		System.out.println("Connection closed by " + ex.getMessage());

	}

	@Override
	public void onMessage(ByteBuffer bytes) {
		super.onMessage(bytes);
		String str = new String(bytes.array());

		try {
			JSONObject json = new JSONObject(str);
			// Binary frames use the key "typ" rather than "cmd".
			String type = json.getString("typ");
			String body = json.getString("body");
			getMessage(type, body);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void getMessage(String type, String body) {
	}
}
