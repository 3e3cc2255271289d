/*
 * Splits a URL or bare query string into a base part and a mutable key/value map, optionally
 * breaking the base into protocol, host, port and path, and can rebuild a URL from them. The
 * constructor runs parse once: parse picks the base and query text, calls parseBase only when
 * scheme parsing was requested, then fills the map with parseParams. Later put, set and remove
 * edit that map, and toUrl or parametersToString serialize it. For a null or empty URL nothing is
 * parsed, the map stays null and every map operation does nothing.
 */
package com.drarolia.driver.base.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlParser {
    private String		url;
    private String		baseUrl;
    private String		protocol;
    private String		hostname;
    private String		port;
    private String		path;
    private Map<String, String> parameters;

    /**
     * 是否解析scheme
     */
    private boolean mParseScheme = false;

    public UrlParser(String url) {
        this.url = url;
        parse();
    }

    /**
     * 可控制Scheme的解析
     * @param url
     * @param parseScheme
     */
    public UrlParser(String url, boolean parseScheme){
        this.url = url;

        mParseScheme = parseScheme;
        parse();
    }

    private void parse() {

        if (this.url == null || url.length() == 0)
            return;

        String paramsStr = "";
        // Split at the first '?'. Without one, an http or https URL is all base, text containing
        // '=' is treated as a query string with an empty base, and anything else is all base.
        int i = this.url.indexOf("?");
        baseUrl = "";
        if (i== -1) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                baseUrl = url;
            } else if (url.indexOf("=") != -1) {
                paramsStr = url;
            } else {
                baseUrl = url;
            }
        } else {
            baseUrl = url.substring(0, i);
            paramsStr = url.substring(i+1);
        }
        if (mParseScheme)
            parseBase(baseUrl);
        parameters = parseParams(paramsStr);
    }

    private void parseBase(String url) {
        if (isEmpty(url)) {
            return;
        }
        int i = url.indexOf("://");
        if (i != -1) {
            protocol = url.substring(0, i);
            url = url.substring(i + 3);
        }
        i = url.indexOf("/");
        if (i != -1) {
            hostname = url.substring(0, i);
            url = url.substring(i + 1);
        } else if (protocol != null) {
            hostname = url;
            url = "";
        }
        int j = hostname == null ? -1 : hostname.indexOf(":");
        if (j != -1) {
            port = hostname.substring(j + 1);
            hostname = hostname.substring(0, j);
        }
        path = url;
    }

    private boolean isEmpty(String string) {
        if (string == null) {
            return true;
        }
        if (string.length() <= 0) {
            return true;
        }
        return false;
    }

    private Map<String, String> parseParams(String paramsStr) {
        if (isEmpty(paramsStr)) {
            return new HashMap<String, String>();
        }
        Map<String, String> params = new HashMap<String, String>();
        // pos holds the index of the last '=' or '&' used as a boundary, so each key or value is
        // the text after it. Only the first '=' of a pair sets the key; later ones stay in the
        // value. Trace of "x&a=1&b=&c": "x" has no '=' and is dropped at its '&', then a=1 and
        // b="" are stored, and the trailing "c" is stored with "". A repeated key keeps its last
        // value.
        String key = null;
        String value = null;
        int pos = -1;
        for (int i = 0; i < paramsStr.length(); i++) {
            char ch = paramsStr.charAt(i);
            if (ch == '=') {
                if (key == null) {
                    key = paramsStr.substring(pos + 1, i);
                    pos = i;
                }
            } else if (ch == '&') {
                if (i - pos - 1 == 0) {
                    value = "";
                } else {
                    value = paramsStr.substring(pos + 1, i);
                }
                if (key != null) {
                    if (value == null) {
                        value = "";
                    }
                    params.put(key, value);
                    key = null;
                    value = null;
                }
                pos = i;
            }
        }
        if (key != null) {
            if (paramsStr.length() - pos - 1 == 0) {
                value = "";
            } else {
                value = paramsStr.substring(pos + 1);
            }
            if (value == null) {
                value = "";
            }
            params.put(key, value);
        } else if (pos < paramsStr.length()) {
            key = paramsStr.substring(pos + 1);
            if (key != null && key.length() > 0) {
                params.put(key, "");
            }
        }
        return params;
    }

    public String get(String key) {
        String str = null;
        if (parameters != null && key != null) {
            str = parameters.get(key);
        }
        return str;
    }

    /**
     * Adds or replaces a pair, whereas set only replaces a key already present.
     */
    public void put(String key, String value) {
        if (parameters != null) {
            parameters.put(key, value);
        }
    }

    public void set(String key, String value) {
        if (parameters != null && parameters.containsKey(key)) {
            parameters.put(key, value);
        }
    }

    public void remove(String key) {
        if (parameters != null) {
            parameters.remove(key);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Pairs come out in HashMap iteration order, not in parse order, and are joined as stored
     * without URL encoding; the trailing '&' is then removed.
     */
    public String parametersToString() {
        StringBuilder buf = new StringBuilder();
        if (parameters != null && parameters.size() > 0) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                buf.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue())
                        .append("&");
            }

            buf.deleteCharAt(buf.length()-1);
        }
        return buf.toString();
    }

    public String getUrl() {
        return url;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHostname() {
        return hostname;
    }

    public String getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * The '?' is added only when at least one parameter exists.
     */
    public String toUrl() {
        StringBuilder buf = new StringBuilder();
        if (!isEmpty(baseUrl)) {
            buf.append(baseUrl);
        }
        if (parameters != null && parameters.size() > 0) {
            buf.append("?");
            buf.append(parametersToString());
        }
        return buf.toString();
    }
}
