/*
 * Holds a billing-style response code and debug message and formats them, naming the code through
 * the ResponseCode.codes lookup.
 */
package app.core;

public final class Response {
    public String debugMessage;
    public int responseCode;

    @Override
    public String toString() {
        int code = this.responseCode;
        CodeMap map = ResponseCode.codes;
        Integer key = code;
        // A code missing from the map, such as 99, prints as RESPONSE_CODE_UNSPECIFIED instead of
        // failing.
        ResponseCode typedCode = !map.containsKey(key)
                ? ResponseCode.RESPONSE_CODE_UNSPECIFIED
                : map.get(key);
        return "Response Code: " + typedCode.toString() + ", Debug Message: " + this.debugMessage;
    }
}
