package com.ezylang.evalex.parser;

import common.TextJoiner;

import com.ezylang.evalex.BaseException;

import lombok.Generated;

public class ParseException extends BaseException {
    @Override
    @Generated
    public final String toString() {
        return TextJoiner.join("ParseException(super=", super.toString(), ")");
    }
}
