/*
 * Common interface for script values: conversion to string, number and boolean, iteration,
 * resolve, and calling a named function with a registry and an argument list. Its constants are
 * single shared instances for null, undefined, true, false, the empty string and three control
 * signals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    NullValue NULL = new NullValue();
    UndefinedValue UNDEFINED = new UndefinedValue();

    ControlSignal CONTINUE = new ControlSignal("continue");
    ControlSignal BREAK = new ControlSignal("break");
    ControlSignal RETURN = new ControlSignal("return");

    BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
    FileName EMPTY_STRING = new FileName("");

    Iterator iterator();

    String asString();

    Double asNumber();

    Boolean asBoolean();

    ScriptValue resolve();

    ScriptValue call(final String name, final NntpServerRegistry definedFunctions,
                     final ArrayList arguments);
}
