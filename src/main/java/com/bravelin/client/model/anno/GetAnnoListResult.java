/*
 * Reply bean that puts the inherited code and desc beside a list of the nested AnnoModel. That
 * nested class shares its simple name with the top-level com.bravelin.client.model.anno.AnnoModel
 * but adds type and publishDate, so imports must pick the right one.
 */
package com.bravelin.client.model.anno;

import com.bravelin.client.model.base.BaseResultModel;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of anno/annoListQuery.do: one page of announcements, newest first.
 */
public class GetAnnoListResult extends BaseResultModel {

    /**
     * Stays null until setResult runs, so check it before iterating.
     */
    private List<AnnoModel> result;

    public List<AnnoModel> getResult() {
        return result;
    }

    public void setResult(List<AnnoModel> result) {
        this.result = result;
    }

    /**
     * Because it is static, items can be built without a reply instance. Being Serializable, they
     * serialize along with the reply.
     */
    public static class AnnoModel implements Serializable {
        private String annoId;
        private String title;
        private String type;
        private String publishDate;
        private String annoUrl;

        public String getAnnoId() {
            return annoId;
        }

        public void setAnnoId(String annoId) {
            this.annoId = annoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getAnnoUrl() {
            return annoUrl;
        }

        public void setAnnoUrl(String annoUrl) {
            this.annoUrl = annoUrl;
        }

    }

}
