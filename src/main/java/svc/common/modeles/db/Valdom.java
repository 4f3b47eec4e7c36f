package svc.common.modeles.db;

/**
 * A validation domain.
 */
public class Valdom {
}
