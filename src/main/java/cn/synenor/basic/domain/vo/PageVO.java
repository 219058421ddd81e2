/*
 * Offset, limit and a sort text that DepartmentMapper.queryListByPage takes alongside RowBounds.
 * CommonUtil.getSortStatement accepts a sort such as "deptid desc" only when the field is declared
 * on the given class.
 */
package cn.synenor.basic.domain.vo;

/**
 * 分页和排序参数
 */
public class PageVO {
    private Integer offset;
    private Integer limit;
    private String sort;

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
