/*
 * Maps each Opcode constant's ordinal to a fixed case number from 1 to 13. A switch can then look
 * up a constant's number at run time instead of using raw ordinals, so the case numbers stay right
 * if the enum's order changes.
 */
package unnamed;

public abstract class OpcodeDispatch {
    /**
     * Sized from Opcode.values(), so every ordinal is a valid index; a slot not assigned below
     * stays 0, which matches no numbered case.
     */
    public static final int[] $SwitchMap$unnamed$Opcode = new int[Opcode.values().length];

    static {
        // Each store has its own try, so a constant that no longer exists only raises
        // NoSuchFieldError for that one entry. Its slot stays 0, and the remaining entries are
        // still filled instead of class initialization failing. For example, if GET were missing,
        // the other constants would still get 1 to 5 and 7 to 13.
        try {
            $SwitchMap$unnamed$Opcode[Opcode.ASSIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.CONST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.CREATE_ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.CREATE_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.EXPRESSION_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.GET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.GET_INDEX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.GET_PROPERTY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.NULL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.SET_PROPERTY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.TYPEOF.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.UNDEFINED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Opcode[Opcode.VAR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
