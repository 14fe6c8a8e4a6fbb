package com.talrivel.saidi.mediadownload.model;

/**
 * DemoApi.getCourseCatalog 的应答：下载选择页只等它返回，不读其中的内容。
 */
public class DownloadSelectionModel {
}
