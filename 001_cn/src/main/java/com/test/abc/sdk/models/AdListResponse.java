package com.test.abc.sdk.models;

import java.util.List;

public class AdListResponse {
    public List<Ad> ads;
}
