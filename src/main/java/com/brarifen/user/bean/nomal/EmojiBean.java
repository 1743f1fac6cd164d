/*
 * Holds a response whose single ResultBean has an int lastUpdateTime and a list of categories, and
 * each category has its own id, name, icon, sort key, create time and list of emoticon entries.
 * Only the innermost EmoticonsBean implements Android's Parcelable, so a single emoticon can be
 * written into a Parcel or Bundle, while CatsBean and ResultBean cannot be parceled as they stand.
 * Parceling works in two halves: writeToParcel writes five fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Everything else is
 * plain storage through getters and setters.
 */
package com.brarifen.user.bean.nomal;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarifen.user.base.BaseResponse;

import java.util.List;

public class EmojiBean extends BaseResponse {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Being an int, this holds at most 2147483647, and it is stored and returned without any
         * conversion.
         */
        private int lastUpdateTime;
        private List<CatsBean> cats;

        public int getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(int lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public List<CatsBean> getCats() {
            return cats;
        }

        public void setCats(List<CatsBean> cats) {
            this.cats = cats;
        }

        public static class CatsBean {

            private int catId;
            private String catName;
            private String catIcon;
            /**
             * Kept as received: no code here sorts cats or emoticons by catSort or emojiSort, so
             * list order is whatever the setter was given.
             */
            private int catSort;
            private int catCreateTime;
            private List<EmoticonsBean> emoticons;

            public int getCatId() {
                return catId;
            }

            public void setCatId(int catId) {
                this.catId = catId;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public String getCatIcon() {
                return catIcon;
            }

            public void setCatIcon(String catIcon) {
                this.catIcon = catIcon;
            }

            public int getCatSort() {
                return catSort;
            }

            public void setCatSort(int catSort) {
                this.catSort = catSort;
            }

            public int getCatCreateTime() {
                return catCreateTime;
            }

            public void setCatCreateTime(int catCreateTime) {
                this.catCreateTime = catCreateTime;
            }

            public List<EmoticonsBean> getEmoticons() {
                return emoticons;
            }

            public void setEmoticons(List<EmoticonsBean> emoticons) {
                this.emoticons = emoticons;
            }

            public static class EmoticonsBean implements Parcelable {

                private int emojiId;
                private String emojiName;
                private String content;
                private int emojiSort;
                private int emojiCreateTime;

                /**
                 * Reads int, String, String, int, int, the exact order in which writeToParcel
                 * writes them. For example, emojiId 7 and emojiName "smile" come back as 7 and
                 * "smile" only because both sides handle emojiId first and emojiName second;
                 * swapping any two reads would put values into the wrong fields.
                 */
                protected EmoticonsBean(Parcel in) {
                    emojiId = in.readInt();
                    emojiName = in.readString();
                    content = in.readString();
                    emojiSort = in.readInt();
                    emojiCreateTime = in.readInt();
                }

                /**
                 * Android looks this static field up by name to rebuild instances.
                 * createFromParcel passes the Parcel to the constructor above, and newArray lets
                 * Parcel allocate a typed array when it reads several emoticons.
                 */
                public static final Creator<EmoticonsBean> CREATOR = new Creator<EmoticonsBean>() {
                    @Override
                    public EmoticonsBean createFromParcel(Parcel in) {
                        return new EmoticonsBean(in);
                    }

                    @Override
                    public EmoticonsBean[] newArray(int size) {
                        return new EmoticonsBean[size];
                    }
                };




                public int getEmojiId() {
                    return emojiId;
                }

                public void setEmojiId(int emojiId) {
                    this.emojiId = emojiId;
                }

                public String getEmojiName() {
                    return emojiName;
                }

                public void setEmojiName(String emojiName) {
                    this.emojiName = emojiName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getEmojiSort() {
                    return emojiSort;
                }

                public void setEmojiSort(int emojiSort) {
                    this.emojiSort = emojiSort;
                }

                public int getEmojiCreateTime() {
                    return emojiCreateTime;
                }

                public void setEmojiCreateTime(int emojiCreateTime) {
                    this.emojiCreateTime = emojiCreateTime;
                }

                /**
                 * Returns 0 because no field is a file descriptor, so no special content flags are
                 * reported.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Ignores flags. A new field must be added both here and in the Parcel constructor
                 * at the same position, or every later field is read from the wrong slot.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(emojiId);
                    dest.writeString(emojiName);
                    dest.writeString(content);
                    dest.writeInt(emojiSort);
                    dest.writeInt(emojiCreateTime);
                }
            }
        }
    }
}
