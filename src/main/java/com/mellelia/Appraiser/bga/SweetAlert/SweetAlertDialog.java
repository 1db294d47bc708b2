package com.mellelia.Appraiser.bga.SweetAlert;

/**
 * 只作为IdentificationFragment中字段的类型
 */
public class SweetAlertDialog {
}
