/*
 * Pairs a list of rows of any element type with a separate long total, so total is not tied to
 * data.size().
 */
package cn.synenor.basic.domain.vo;

import java.util.List;

/**
 * 分页结果
 */
public class CustomPageInfo {
    private long total;
    private List<?> data;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }
}
