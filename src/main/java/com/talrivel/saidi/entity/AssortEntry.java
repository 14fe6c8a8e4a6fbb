/*
 * Wraps a success flag, a message and an ordered map from string keys to lists of childAssort
 * records, and makes them Parcelable so Android can pass them between components. Writing and
 * reading must visit fields in the same order, because a Parcel is a flat stream with no field
 * names. Only success and message are parcelled at the top level, so entity is null in any copy
 * rebuilt from a parcel; each childAssort parcels every field except imageMap.
 */
package com.talrivel.saidi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;

public class AssortEntry implements Parcelable {
    /**
     * Android looks up this static field to rebuild AssortEntry objects; createFromParcel passes
     * the work to the Parcel constructor.
     */
    public static final Creator<AssortEntry> CREATOR = new Creator<AssortEntry>() {
        @Override
        public AssortEntry createFromParcel(Parcel source) {
            return new AssortEntry(source);
        }

        @Override
        public AssortEntry[] newArray(int size) {
            return new AssortEntry[size];
        }
    };
    /**
     * A Boolean object rather than a primitive, so it has three states: null, true and false.
     */
    private Boolean success;
    private String message;
    /**
     * LinkedHashMap keeps keys in insertion order, so iteration follows the order in which entries
     * were added.
     */
    private LinkedHashMap<String, List<childAssort>> entity;

    /**
     * Reads back the byte written by writeToParcel: 0 becomes null, 1 becomes true, and any other
     * value, such as the 2 written for false, becomes false; entity is left null.
     */
    protected AssortEntry(Parcel in) {
        byte tmpSuccess = in.readByte();
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        message = in.readString();
    }

    /**
     * Boolean.TRUE.equals avoids unboxing, so a null success returns false instead of throwing a
     * NullPointerException.
     */
    public boolean isSuccess() {
        return Boolean.TRUE.equals(success);
    }

    /**
     * Takes a primitive, so this setter can only store true or false; the null state comes from
     * other paths, such as the Parcel constructor reading a 0 byte.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public LinkedHashMap<String, List<childAssort>> getEntity() {
        return entity;
    }

    public void setEntity(LinkedHashMap<String, List<childAssort>> entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the three states as null to 0, true to 1 and false to 2; the message string
        // follows and must be read second.
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeString(message);
    }

    @Override
    public String toString() {
        return "AssortEntry{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", entity=" + entity +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Child record whose fields are all parcelled in a fixed order by writeToParcel and read back
     * in that same order by the Parcel constructor.
     */
    public static class childAssort implements Parcelable {
        private int id;
        private int status;
        private String createTime;
        private String updateTime;
        private String imageJson;
        private ImageMapBean imageMap;
        private int createUserId;
        private String subjectName;
        private String depict;
        private int parentId;
        private String placeKeys;
        private int level;
        private int count;
        private int sort;
        private boolean allChild;

        /**
         * No-argument constructor that leaves every field at its default of 0, false or null, for
         * callers that fill the object through setters.
         */
        public childAssort() {
        }

        // imageMap is not part of the parcel
        public childAssort(Parcel in) {
            // Each read must match the type and position of the corresponding write in
            // writeToParcel; adding a field to only one side shifts every later value.
            id = in.readInt();
            status = in.readInt();
            createTime = in.readString();
            updateTime = in.readString();
            imageJson = in.readString();
            createUserId = in.readInt();
            subjectName = in.readString();
            depict = in.readString();
            parentId = in.readInt();
            placeKeys = in.readString();
            level = in.readInt();
            count = in.readInt();
            sort = in.readInt();
            // The boolean was written as one byte, 1 or 0, and any nonzero byte reads back as
            // true.
            allChild = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is id, status, createTime, updateTime, imageJson, createUserId,
            // subjectName, depict, parentId, placeKeys, level, count, sort, allChild; keep it
            // identical to the constructor.
            dest.writeInt(id);
            dest.writeInt(status);
            dest.writeString(createTime);
            dest.writeString(updateTime);
            dest.writeString(imageJson);
            dest.writeInt(createUserId);
            dest.writeString(subjectName);
            dest.writeString(depict);
            dest.writeInt(parentId);
            dest.writeString(placeKeys);
            dest.writeInt(level);
            dest.writeInt(count);
            dest.writeInt(sort);
            dest.writeByte(allChild ? (byte) 1 : (byte) 0);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getImageJson() {
            return imageJson;
        }

        public void setImageJson(String imageJson) {
            this.imageJson = imageJson;
        }

        /**
         * Plain holder for one string field; it does not implement Parcelable, so it cannot be
         * written into the parcel as it stands.
         */
        public static class ImageMapBean {

            private String large;

            public String getLarge() {
                return large;
            }

            public void setLarge(String large) {
                this.large = large;
            }
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getPlaceKeys() {
            return placeKeys;
        }

        public void setPlaceKeys(String placeKeys) {
            this.placeKeys = placeKeys;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public boolean isAllChild() {
            return allChild;
        }

        public void setAllChild(boolean allChild) {
            this.allChild = allChild;
        }

        /**
         * Prints every field including imageMap, which shows Object's default text because
         * ImageMapBean does not override toString.
         */
        @Override
        public String toString() {
            return "childAssort{" +
                    "id=" + id +
                    ", status=" + status +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", imageJson='" + imageJson + '\'' +
                    ", imageMap=" + imageMap +
                    ", createUserId=" + createUserId +
                    ", subjectName='" + subjectName + '\'' +
                    ", depict='" + depict + '\'' +
                    ", parentId=" + parentId +
                    ", placeKeys='" + placeKeys + '\'' +
                    ", level=" + level +
                    ", count=" + count +
                    ", sort=" + sort +
                    ", allChild=" + allChild +
                    '}';
        }

        /**
         * Lets Android rebuild childAssort elements, for example when a list of them is read from
         * a parcel with this creator.
         */
        public static final Creator<childAssort> CREATOR = new Creator<childAssort>() {
            @Override
            public childAssort createFromParcel(Parcel source) {
                return new childAssort(source);
            }

            @Override
            public childAssort[] newArray(int size) {
                return new childAssort[size];
            }
        };
    }

}
