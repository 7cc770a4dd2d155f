/*
 * Calls the app's network layer directly rather than through the screens. login builds a LoginRq
 * with the password as lowercase MD5 hex, sends it through Api.requestWithResponse, and waits
 * until the shared callback has filled the success or the error slot of outcome. The tests check a
 * good login, an error envelope's code and message, and that an HTTP 401 whose body is an HTML
 * page still sends a logged-in phone back to LoginActivity.
 */
package com.taltalio.zjyd_android_student.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.blankj.utilcode.util.EncryptUtils;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.beans.requestVo.LoginRq;
import com.taltalio.zjyd_android_student.beans.responseVo.LoginRp;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import org.junit.Test;

import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ApiTest extends AppTest {

    /**
     * Slot 0 takes the LoginRp from onSuccess, and slots 1 and 2 take the api code and message
     * from onError. The array is per instance, so each test starts with all three null.
     */
    private final Object[] outcome = new Object[3];

    private final OnNetWorkResponse<LoginRp> callback = new OnNetWorkResponse<LoginRp>() {
        @Override
        public void onSuccess(LoginRp data) {
            outcome[0] = data;
        }

        @Override
        public void onError(Throwable throwable, int apiCode, String apiMsg) {
            outcome[1] = apiCode;
            outcome[2] = apiMsg;
        }
    };

    /**
     * A new LifecycleRegistry starts INITIALIZED, so the owner is moved to RESUMED before any
     * lifecycle-bound request is handed to it.
     */
    private static LifecycleOwner resumedOwner() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        ((LifecycleRegistry) owner.getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return owner;
    }

    private void login(String password) throws Exception {
        LoginRq rq = new LoginRq();
        rq.userName = "student1";
        // With the password hashed this way, "abc12345" is never sent as plain text.
        rq.password = EncryptUtils.encryptMD5ToString(password).toLowerCase();
        rq.type = 1;
        rq.userMark = "1";
        Api.requestWithResponse(ApiManage.getXzgApi(18100).login(HttpRequestUtil.body(rq)), resumedOwner(), null, callback);
        // Either slot ends the wait, so the tests read outcome only after one of the two callbacks
        // has run.
        until(() -> outcome[0] != null || outcome[1] != null);
    }

    @Test
    public void loginThroughTheAppsServiceReturnsTheUser() throws Exception {
        login("abc12345");
        LoginRp rp = (LoginRp) outcome[0];
        assertEquals("u1", rp.id);
        assertNotNull(rp.token);
    }

    @Test
    public void errorEnvelopeReachesTheCallerWithTheServersCodeAndMessage() throws Exception {
        login("wrong-pass");
        assertEquals(1001, outcome[1]);
        assertEquals("用户名或密码错误", outcome[2]);
    }

    @Test
    public void anHttp401WhoseBodyIsAGatewayPageStillLeadsToTheLogin() throws Exception {
        Phone phone = loggedIn();
        ResponseBody page = ResponseBody.create(MediaType.parse("text/html"), "<html>401 Authorization Required</html>");
        // Single.error skips the network. The HttpException carries status 401 with an HTML page
        // instead of the JSON envelope, so the return to login has to follow from the status code
        // alone.
        Api.requestWithResponse(Single.error(new HttpException(Response.error(401, page))), resumedOwner(), null, callback);
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
    }
}
