package com.welrazo.shiye;

import android.support.v4.content.FileProvider;

import backendstub.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.utils.ToastUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

/** The backend stand-in for the tests (one per test sandbox, as the app reads its URL once), and a logged-in account. */
public final class TestBackend {

    private static Backend backend;
    private static Object testApplication;

    private TestBackend() {
    }

    public static synchronized Backend backend() throws IOException {
        if (backend == null) backend = Backend.start();
        // Each test (a new Application) starts as a new process would: logged out (the app's own logout clears what an earlier test
        // of this sandbox cached), with no subscriber left from an earlier test's screens, and with no tap or toast held back by
        // the one-second and one-click guards of an earlier test, whose looper was dropped.
        if (testApplication != RuntimeEnvironment.getApplication()) {
            testApplication = RuntimeEnvironment.getApplication();
            AccountObj.clear();
            try {
                for (String map : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                    Field field = EventBus.class.getDeclaredField(map);
                    field.setAccessible(true);
                    ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
                }
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
                Field lastToast = ToastUtils.class.getDeclaredField("lastToastTime");
                lastToast.setAccessible(true);
                lastToast.setLong(null, 0);
                // FileProvider keeps the roots of the first test's folders; each test has its own.
                Field roots = FileProvider.class.getDeclaredField("sCache");
                roots.setAccessible(true);
                ((Map<?, ?>) roots.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /** Answers path with route from now on; returns the route that answered it before, to put back. */
    @SuppressWarnings("unchecked")
    public static Backend.Route answer(String path, Backend.Route route) throws IOException, ReflectiveOperationException {
        Field routes = Backend.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Backend.Route before = ((Map<String, Backend.Route>) routes.get(backend())).get(path.toLowerCase(java.util.Locale.ROOT));
        backend().on(path, route);
        return before;
    }

    /** A user the backend knows (role 1 borrower, 2 agent, 3 facilitator), saved as the app's current account as a login does. */
    public static AccountObj login(int roleType) throws IOException {
        Backend b = backend();
        long id = b.newId();
        String token = UUID.randomUUID().toString();
        JSONObject user = new JSONObject();
        user.put("userId", id);
        user.put("phoneNumber", "138" + (10000000 + id));
        user.put("nickname", "user" + id);
        user.put("roleType", roleType);
        user.put("token", token);
        user.put("balance", "0");
        user.put("integral", 0);
        user.put("messages", new JSONArray());
        b.users.put(id, user);
        b.tokens.put(token, id);
        AccountObj account = user.toJavaObject(AccountObj.class);
        AccountObj.update(account);
        AccountObj.updateUser();
        return AccountObj.getCurrentAccount();
    }
}
