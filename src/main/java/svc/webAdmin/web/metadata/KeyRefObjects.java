package svc.webAdmin.web.metadata;

/**
 * Marks the beans that the pages read.
 */
public interface KeyRefObjects {
}
