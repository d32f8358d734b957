/*
 * Node kinds as an enum; inserting or reordering constants changes their ordinal values.
 */
package unnamed;

/** Stands in for the embedded script interpreter's node kinds (the constants OpcodeDispatch maps). */
public enum Opcode {
    ASSIGN, CONST, CREATE_ARRAY, CREATE_OBJECT, EXPRESSION_LIST, GET, GET_INDEX, GET_PROPERTY, NULL, SET_PROPERTY, TYPEOF, UNDEFINED, VAR
}
