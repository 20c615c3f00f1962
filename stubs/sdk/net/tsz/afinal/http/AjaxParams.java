package net.tsz.afinal.http;

/**
 * Replacement of the afinal request parameters for this project: the callers put their whole
 * query in the URL and pass an empty AjaxParams, so it holds nothing.
 */
public class AjaxParams {
}
