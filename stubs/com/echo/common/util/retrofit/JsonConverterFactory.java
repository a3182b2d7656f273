// Stand-in for the com.echo common helper library (not served on Maven Central): JSON body converters backed by Gson.
package com.echo.common.util.retrofit;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class JsonConverterFactory {
    public static Converter.Factory create(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
