package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement of the Umeng social service factory for this project: one service per descriptor.
 */
public class UMServiceFactory {

    private static final Map<String, UMSocialService> sServices = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = sServices.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            sServices.put(descriptor, service);
        }
        return service;
    }
}
