package app.core;

public final class Response {
    public String debugMessage;
    public int responseCode;

    @Override
    public String toString() {
        int code = this.responseCode;
        // defaultCode is read but not used in the returned text.
        int defaultCode = ResponseDefaults.CODE;
        CodeMap map = ResponseCode.codes;
        Integer key = code;
        // Codes missing from the map fall back to RESPONSE_CODE_UNSPECIFIED instead of null.
        ResponseCode typedCode = !map.containsKey(key)
                ? ResponseCode.RESPONSE_CODE_UNSPECIFIED
                : (ResponseCode)map.get(key);
        String prefix = "Response Code: ";
        return prefix + typedCode.toString() + ", Debug Message: " + this.debugMessage;
    }
}
