package com.test.abc.sdk.models;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * List config of one tag: category key to category title.
 */
public class AdList {
    public Map<String, String> categories = new LinkedHashMap<>();
}
