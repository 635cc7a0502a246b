package com.ezylang.evalex.parser;

import common.TextJoiner;

import com.ezylang.evalex.BaseException;

import lombok.Generated;

public class ParseException extends BaseException {
    // The constructors that EvalEx's tokenizer and parser call on their ParseException.
    public ParseException(int startPosition, int endPosition, String tokenString, String message) {
        super(startPosition, endPosition, tokenString, message);
    }

    public ParseException(String expression, String message) {
        super(1, expression.length(), expression, message);
    }

    public ParseException(Token token, String message) {
        super(token.getStartPosition(), token.getStartPosition() + token.getValue().length() - 1, token.getValue(), message);
    }

    @Override
    @Generated
    public final String toString() {
        return TextJoiner.join("ParseException(super=", super.toString(), ")");
    }
}
