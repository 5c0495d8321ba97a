/*
 * Identifies the role of each menu tree node, one constant per folder or leaf.
 */
package org.ec.tentec.esubmission.ui.tree;

public enum MenuItemType {
    ROOT_APPLICATION, A1,
    ROOT_APPLICANTS, A2,A2_1,A2_2,A2_3,A2_4,
    ROOT_A3,A3_1,A3_2,A3_3,A3_4
}
