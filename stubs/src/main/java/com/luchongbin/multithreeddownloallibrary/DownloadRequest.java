// Stand-in for the multi-thread download library's DownloadRequest: what to fetch and where to put it.
package com.luchongbin.multithreeddownloallibrary;

import java.io.File;

public class DownloadRequest {

    final String uri;
    final File folder;
    final CharSequence name;

    private DownloadRequest(String uri, File folder, CharSequence name) {
        this.uri = uri;
        this.folder = folder;
        this.name = name;
    }

    public static class Builder {
        private String uri;
        private File folder;
        private CharSequence name;

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public Builder setName(CharSequence name) {
            this.name = name;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(uri, folder, name);
        }
    }
}
