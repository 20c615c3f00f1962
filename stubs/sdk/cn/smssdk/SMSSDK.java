package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Replacement of the Mob SMS verification SDK for this project. No SMS is sent: getVerificationCode
 * makes a random 4-digit code for the phone number, writes it to the log (tag "SMSSDK") as the
 * text the user would receive and keeps it (lastCode gives it back); submitVerificationCode
 * accepts the last code made for that number. The registered handlers hear each outcome on the
 * SDK's own thread, as from a network answer.
 */
public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final Map<String, String> sCodes = new HashMap<>();
    private static final List<EventHandler> sHandlers = new CopyOnWriteArrayList<>();
    private static final Random sRandom = new Random();
    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SMSSDK");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Nothing to set up: the app key and secret are not used.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    public static void unregisterAllEventHandler() {
        sHandlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format("%04d", sRandom.nextInt(10000));
        synchronized (sCodes) {
            sCodes.put(phone, code);
        }
        Log.i(TAG, "SMS to +" + country + " " + phone + ": 您的验证码是 " + code);
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String expected = lastCode(phone);
        if (expected != null && expected.equals(code)) {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("验证码错误"));
        }
    }

    /**
     * The last code made for the phone number, or null when none was asked for.
     */
    public static String lastCode(String phone) {
        synchronized (sCodes) {
            return sCodes.get(phone);
        }
    }

    private static void report(final int event, final int result, final Object data) {
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : sHandlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
