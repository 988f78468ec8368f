/*
 * Adds nothing to DiyElement but its own serialVersionUID, giving goods lists a separate element
 * type.
 */
package com.nd.cosplay.ui.goods.config;

public class GoodsDiyElement extends DiyElement {
    private static final long serialVersionUID = -3542256173515845309L;
}
