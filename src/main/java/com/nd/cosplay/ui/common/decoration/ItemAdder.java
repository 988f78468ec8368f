/*
 * Callers tell a failed add from a success by the -1 return; on success they get the decoration's
 * tag.
 */
package com.nd.cosplay.ui.common.decoration;

import java.util.Map;

/**
 * Adds a text decoration from the text panel's parameters, or edits the one whose tag is given in
 * "addOrEditModel". Returns the decoration's tag, or -1 when nothing was added.
 */
public interface ItemAdder {
    int addTextItem(Map<String, String> data, int tag);
}
