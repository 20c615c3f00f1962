package net.tsz.afinal.http;

/**
 * Replacement of the afinal request callback for this project: onStart before the request,
 * then onSuccess with the body or onFailure with the cause, the HTTP status (0 when none came)
 * and a message. FinalHttp calls them on the main looper.
 */
public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
