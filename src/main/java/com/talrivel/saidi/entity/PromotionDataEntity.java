/*
 * Puts the results of two promotion-centre requests into one holder that is filled only through
 * its constructor, so both results must exist before it is built. The constructor does not check
 * for null, so either getter can return null.
 */
package com.talrivel.saidi.entity;

/**
 * 推广中心的两个请求合在一起的结果：推广信息和推广课程列表
 */
public class PromotionDataEntity {

    private PublicEntity publicEntity;
    private ExtensionEntity extensionEntity;

    public PromotionDataEntity(PublicEntity publicEntity, ExtensionEntity extensionEntity) {
        this.publicEntity = publicEntity;
        this.extensionEntity = extensionEntity;
    }

    public PublicEntity getPublicEntity() {
        return publicEntity;
    }

    public ExtensionEntity getExtensionEntity() {
        return extensionEntity;
    }
}
