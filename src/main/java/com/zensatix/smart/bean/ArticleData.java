/*
 * Holds one page of articles: the page number, the page size, the total count and this page's
 * records.
 */
package com.zensatix.smart.bean;

import java.util.List;

/**
 * One page of articles.
 */
public class ArticleData {
    public int current;
    public int size;
    public int total;
    public List<ArticleInfo> records;
}
