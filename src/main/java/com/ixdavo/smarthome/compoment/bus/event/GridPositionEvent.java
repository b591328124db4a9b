/*
 * Holds a start/end range plus a row and a column, where -1 marks any value that was not supplied.
 * Only row and column can change after construction.
 */
package com.ixdavo.smarthome.compoment.bus.event;

public class GridPositionEvent {
    public static final String TAG = "m";
    /**
     * Example: new GridPositionEvent(2, 5) leaves row and column at -1 until setRow or setColumn
     * is called.
     */
    private int column = -1;
    private int end = -1;
    private int row = -1;
    private int start = -1;

    public GridPositionEvent() {
    }

    public int getRow() {
        return this.row;
    }

    public int getColumn() {
        return this.column;
    }

    public int getEnd() {
        return this.end;
    }

    public int getStart() {
        return this.start;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public GridPositionEvent(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public GridPositionEvent(int start, int end, int row) {
        this.start = start;
        this.end = end;
        this.row = row;
    }
}
