/*
 * Formula token whose two data bytes give a length, and whose text comes from sub-expression items
 * supplied later through setSubExpression instead of from the operand stack.
 */
package jxl.biff.formula;

import java.util.Stack;

import jxl.biff.IntegerHelper;

class MemFunc extends Operand implements ParsedThing {
    private int length;
    private ParseItem[] subExpression;

    public MemFunc() {
    }

    @Override
    public int read(byte[] data, int pos) {
        // The two bytes at pos and pos + 1 are combined into the length; 2 is returned as the
        // number of bytes consumed.
        this.length = IntegerHelper.getInt(data[pos], data[pos + 1]);
        return 2;
    }

    @Override
    byte[] getBytes() {
        return null;
    }

    public void getOperands(Stack stack) {
    }

    int getPrecedence() {
        return 5;
    }

    @Override
    public void getString(StringBuffer buffer) {
        ParseItem[] items = this.subExpression;
        // setSubExpression must have run first; one item prints alone, two print in reverse as
        // "second:first", and any other count prints nothing.
        if (items.length == 1) {
            items[0].getString(buffer);
        } else if (items.length == 2) {
            items[1].getString(buffer);
            buffer.append(':');
            this.subExpression[0].getString(buffer);
        }
    }

    public int getLength() {
        return this.length;
    }

    public void setSubExpression(ParseItem[] subExpression) {
        this.subExpression = subExpression;
    }
}
