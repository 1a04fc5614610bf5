/*
 * Immutable result of an HttpClient call; the constructor is private, so every instance comes from
 * Builder.
 */
package ir.talriza.core;

/**
 * Status code and body of an HTTP response.
 */
public class HttpResponse {

    private final int statusCode;
    private final String body;

    private HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    /**
     * True for a 2xx status code.
     */
    public boolean isSuccess() {
        // For example, 204 counts as success, while 304 and 404 do not.
        return statusCode >= 200 && statusCode < 300;
    }

    public static class Builder implements IBuilder<HttpResponse> {
        private final int statusCode;
        /**
         * Stays null unless setBody is called, and getBody then returns null.
         */
        private String body;

        public Builder(int statusCode) {
            this.statusCode = statusCode;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        @Override
        public HttpResponse build() {
            return new HttpResponse(statusCode, body);
        }
    }
}
