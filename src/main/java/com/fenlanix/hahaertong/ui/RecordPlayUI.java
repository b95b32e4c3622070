package com.fenlanix.hahaertong.ui;

/** An uploaded record, opened with its "id" as well; it plays as a local one. */
public class RecordPlayUI extends RecordPlayLocalUI {
}
