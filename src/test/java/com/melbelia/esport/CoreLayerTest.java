/*
 * Drives the app's request models, the splash screen, a list template fragment and the upload
 * utility against the SERVER of BaseTest, then checks each answer against that server's tables.
 * Model tests go through Answer, which registers itself as the callback, starts the model with
 * positional parameters and waits until one of its two result fields is set. The upload helper
 * follows the same pattern through FileUploadUtil's own callback. It writes into a one-element
 * array that its wait checks.
 */
package com.melbelia.esport;

import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.melbelia.esport.common.LocationInfo;
import com.melbelia.esport.common.PageConstant;
import com.melbelia.esport.http.model.PhoneLoginModel;
import com.melbelia.esport.http.model.PhoneRegisterModel;
import com.melbelia.esport.http.model.UploadFileModel;
import com.melbelia.esport.http.response.LoginResponse;
import com.melbelia.esport.http.response.UploadImageResponse;
import com.melbelia.esport.ui.main.SplashActivity;
import com.minolia.devframework.http.IHttpCallBack;
import com.minolia.devframework.http.interview.BaseInterView;
import com.minolia.devframework.http.fileupload.FileUploadUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.bramerix.recyclercomp.tepmlate.CustomListViewFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The app's models and HttpTask against the backend replacement, as the screens start them. */
public class CoreLayerTest extends BaseTest {

    /** Records what a model reports to its callback. */
    static class Answer implements IHttpCallBack {
        /**
         * Stays null until onSuccess runs; await treats a non-null value here as the end of the
         * request.
         */
        Object data;
        /**
         * Holds the message given to onFail; tests assert it is null to mean the request went
         * through.
         */
        String error;

        @Override
        public void onSuccess(int tag, Object data) {
            this.data = data;
        }

        @Override
        public void onFail(int tag, int code, String error) {
            this.error = error;
        }

        /**
         * Nothing is recorded before the request, since await only watches for the final answer.
         */
        @Override
        public void onPreLoad(int tag) {
        }

        /**
         * The callback is set before start so the model reports to this Answer. The method returns
         * itself so a test can read data or error in one expression.
         */
        Answer await(BaseInterView model, Object... params) {
            model.setHttpCallBack(this);
            model.start(params);
            waitFor(() -> data != null || error != null);
            return this;
        }
    }

    @Test
    public void registerThenLogIn() {
        // The same number and password are reused for the login below.
        Answer register = new Answer().await(new PhoneRegisterModel(), "13912345678", "secret");
        assertEquals(null, register.error);
        LoginResponse login = (LoginResponse) new Answer().await(new PhoneLoginModel(), "13912345678", "secret").data;
        String userId = login.getData().getUserId();
        assertNotNull(userId);
        // The expected token is the returned id with a fixed prefix: an id of 42 would have to
        // give rong-token-42.
        assertEquals("rong-token-" + userId, login.getData().getRongCloudToken());
        // Looks the user up by the id the login returned, showing that registration stored this
        // number.
        assertEquals("13912345678", SERVER.find("users", "UserId", userId).get("Mobile").getAsString());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        // Uses a number of its own, distinct from the one registered in registerThenLogIn.
        new Answer().await(new PhoneRegisterModel(), "13912345679", "secret");
        Answer login = new Answer().await(new PhoneLoginModel(), "13912345679", "wrong");
        // The server's message reaches onFail unchanged.
        assertEquals("密码错误", login.error);
    }

    @Test
    public void uploadIsServedBack() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // Seven known bytes, so the served copy can be compared byte for byte.
        byte[] bytes = {1, 2, 3, 4, 5, 6, 7};
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        UploadImageResponse response = (UploadImageResponse) new Answer()
                .await(new UploadFileModel(), PageConstant.PAGE_DYMAIC, file).data;
        // Fetching the returned small-image URL must give back exactly the bytes written above.
        assertArrayEquals(bytes, read(response.getData().getSmallImageUrl()));
    }

    @Test
    public void splashFillsTheCityList() {
        // The city list is static, so it is cleared first; left-over cities would let the wait
        // below pass at once.
        LocationInfo.mCityList.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> !LocationInfo.mCityList.isEmpty());
        // Every row of the server's cities table must have arrived, no more and no fewer.
        assertEquals(SERVER.table("cities").size(), LocationInfo.mCityList.size());
    }

    @Test
    public void listTemplateShowsTheServersNames() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomListViewFragment fragment = CustomListViewFragment.newInstance();
        // commitNow attaches the fragment at once, so getAdapter below has a fragment to ask.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.getAdapter().getDataCount() > 0);
        List<String> names = new ArrayList<>();
        // assertEquals on lists compares in order, so the adapter must keep the server's row
        // order.
        for (JsonObject row : SERVER.table("launcher")) {
            names.add(row.get("name").getAsString());
        }
        assertEquals(names, fragment.getAdapter().getData());
    }

    @Test
    public void fileUploadReportsProgressAndTheAnswer() throws Exception {
        File file = File.createTempFile("doc", ".doc");
        FileOutputStream out = new FileOutputStream(file);
        // 4096 zero bytes, large enough to report upload progress.
        out.write(new byte[4096]);
        out.close();
        // Starts at -1 so an upload that never reports progress fails the check for 100.
        int[] percent = {-1};
        String data = upload(file, percent);
        assertEquals(100, percent[0]);
        assertTrue(data, data.contains("RelativePath"));
        // a file that can't be read fails the upload
        assertEquals("fail 服务器发生异常", upload(new File(file.getPath() + ".gone"), percent));
    }

    /** Uploads the file as a document; the answer's data, or "fail" and the message. */
    private static String upload(File file, int[] percent) {
        // A one-element array lets the anonymous callback set the result that the wait below
        // polls.
        final String[] data = {null};
        // No extra form fields; the file goes under the field name "file" to the /AppDoc endpoint.
        new FileUploadUtil(new HashMap<String, String>(), "file", file, SERVER.baseUrl() + "/AppDoc")
                .upload(new FileUploadUtil.UploadResponse() {
                    public void onStart() {
                    }

                    public void onUpdateSize(long currentSize, long fileSize, int p) {
                        percent[0] = p;
                    }

                    public void onFail(int errorCode, String errorMsg) {
                        // The prefix keeps a failure distinct from a success. The string stays
                        // non-null even for a null message, since "fail " + null gives "fail
                        // null".
                        data[0] = "fail " + errorMsg;
                    }

                    public void onFinish(String json, String d) {
                        // Only the second argument is kept as the answer's data.
                        data[0] = d;
                    }
                });
        waitFor(() -> data[0] != null);
        return data[0];
    }

    /**
     * Reads the whole body at a URL into memory; ECircleTabTest also uses it to fetch stored
     * images.
     */
    static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // InputStream.read with a non-empty buffer returns at least one byte or -1 at the end, so
        // stopping at anything not above zero ends exactly at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }
}
