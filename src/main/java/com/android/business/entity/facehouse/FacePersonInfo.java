/*
 * Carries one person record as strings, extending DataInfo, and compares records by content rather
 * than by instance. equals and hashCode read the same nine fields through their getters, which
 * keeps them consistent: equal objects always hash the same. The other five fields, imageData,
 * imageUrl, memo, personTypeName and similarity, take no part in equality, so two records that
 * differ only in them compare equal.
 */
package com.android.business.entity.facehouse;

import com.android.business.entity.DataInfo;

import java.util.Objects;

public class FacePersonInfo extends DataInfo {
    private String birthday;
    private String gender;
    private String id;
    private String imageData;
    private String imageUrl;
    private String memo;
    private String name;
    private String nationality;
    private String personId;
    private String personTypeId;
    private String personTypeName;
    private String repositoryId;
    private String repositoryName;
    private String similarity;

    /**
     * Returns true at once for the same reference; instanceof is false for null and for unrelated
     * types, but true for subclasses. Objects.equals treats two nulls as equal, so two fresh
     * records with nothing set compare equal. The trailing && true does not change the result.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FacePersonInfo)) return false;
        FacePersonInfo that = (FacePersonInfo) obj;
        return Objects.equals(getNationality(), that.getNationality()) &&
        Objects.equals(getRepositoryId(), that.getRepositoryId()) &&
        Objects.equals(getId(), that.getId()) &&
        Objects.equals(getGender(), that.getGender()) &&
        Objects.equals(getPersonId(), that.getPersonId()) &&
        Objects.equals(getPersonTypeId(), that.getPersonTypeId()) &&
        Objects.equals(getBirthday(), that.getBirthday()) &&
        Objects.equals(getRepositoryName(), that.getRepositoryName()) &&
        Objects.equals(getName(), that.getName()) &&
        true;
    }

    /**
     * Objects.hash combines the same nine fields as equals, hashing null as 0; a field added to
     * equals must be added here too, or equal objects could hash differently. All nine are mutable
     * through setters, so changing one while the object is a HashSet member or HashMap key changes
     * its hash and the entry can no longer be found.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getNationality(), getRepositoryId(), getId(), getGender(), getPersonId(), getPersonTypeId(), getBirthday(), getRepositoryName(), getName());
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getImageData() {
        return imageData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPersonId() {
        return personId;
    }

    public String getPersonTypeId() {
        return personTypeId;
    }

    public String getPersonTypeName() {
        return personTypeName;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonTypeId(String personTypeId) {
        this.personTypeId = personTypeId;
    }

    public void setPersonTypeName(String personTypeName) {
        this.personTypeName = personTypeName;
    }

    public void setRepositoryId(String repositoryId) {
        this.repositoryId = repositoryId;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }
}
