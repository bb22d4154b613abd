package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.List;

/** Stand-in for OkGo's HttpParams: request parameters (query for GET, form body for POST). */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
}
