-- Schema and seed rows of the certificate validation service's back office (MariaDB).
-- Loaded into database svc by the start command; the tests build their own database from it.

-- administrators and audit log
CREATE TABLE admin (
  iduser VARCHAR(64) NOT NULL PRIMARY KEY,
  password VARCHAR(64) NOT NULL,
  role CHAR(1) NOT NULL,
  name VARCHAR(128) NOT NULL DEFAULT '',
  firstname VARCHAR(128) NOT NULL DEFAULT '',
  email VARCHAR(256) NOT NULL DEFAULT '',
  state CHAR(1) NOT NULL DEFAULT 'A',
  receivesemails CHAR(1) NOT NULL DEFAULT 'N'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE adminlog (
  idlog INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  iduser VARCHAR(64) NOT NULL,
  logdate DATETIME NOT NULL,
  text VARCHAR(1024) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- validation domains, policies and CAs
CREATE TABLE valdom (
  iddom INT NOT NULL PRIMARY KEY,
  name VARCHAR(128) NOT NULL UNIQUE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE policy (
  idpol INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  iddom INT NOT NULL,
  lib VARCHAR(128) NOT NULL UNIQUE,
  pkix VARCHAR(128) NOT NULL DEFAULT '',
  validity INT NOT NULL DEFAULT 0,
  pollinterval INT NOT NULL DEFAULT 0,
  FOREIGN KEY (iddom) REFERENCES valdom (iddom)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE ca (
  idca INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  dn VARCHAR(512) NOT NULL,
  status CHAR(1) NOT NULL DEFAULT 'N',
  trustable CHAR(1) NOT NULL DEFAULT 'N',
  larstatus CHAR(1) NOT NULL DEFAULT 'N',
  larlastupdate DATETIME NOT NULL,
  idpol INT NOT NULL,
  oidpc VARCHAR(128) NOT NULL DEFAULT '',
  dftcertoidpc VARCHAR(128) NOT NULL DEFAULT '',
  begindate DATETIME NOT NULL,
  enddate DATETIME NOT NULL,
  isroot CHAR(1) NOT NULL DEFAULT 'N',
  iscrlissuer CHAR(1) NOT NULL DEFAULT 'N',
  idcrlissuer INT NULL,
  certhash CHAR(64) NOT NULL UNIQUE, -- lower-case hex SHA-256 of the DER certificate
  cert BLOB NOT NULL,
  FOREIGN KEY (idpol) REFERENCES policy (idpol)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- CRLs, their history and retrieval requests; each CA's revocation lines are in a table
-- revoline_<idca> made by CRLData.createRevoline
CREATE TABLE crl (
  idcrl INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  idca INT NOT NULL,
  issuerid INT NOT NULL,
  url VARCHAR(1024) NOT NULL DEFAULT '',
  version VARCHAR(16) NOT NULL DEFAULT '',
  subject VARCHAR(512) NOT NULL DEFAULT '',
  type VARCHAR(32) NOT NULL DEFAULT '',
  thisupdate DATETIME NULL,
  nextupdate DATETIME NULL,
  nextpoll DATETIME NULL,
  valext INT NOT NULL DEFAULT 0,
  filename VARCHAR(256) NULL,
  FOREIGN KEY (idca) REFERENCES ca (idca) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE crlhistoric (
  idhist INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  idcrl INT NOT NULL,
  idca INT NOT NULL,
  thisupdate DATETIME NULL,
  nextupdate DATETIME NULL,
  importdate DATETIME NOT NULL,
  nbrevoked INT NOT NULL DEFAULT 0,
  filename VARCHAR(256) NULL,
  FOREIGN KEY (idcrl) REFERENCES crl (idcrl) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE crlrequest (
  idcrl INT NOT NULL PRIMARY KEY,
  requestdate DATETIME NOT NULL,
  FOREIGN KEY (idcrl) REFERENCES crl (idcrl) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- trust domains and EKU
CREATE TABLE trustdom (
  idtrustdom VARCHAR(128) NOT NULL PRIMARY KEY,
  name VARCHAR(128) NOT NULL UNIQUE,
  idpvdefault VARCHAR(128) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE trustdom_ca (
  idtrustdom VARCHAR(128) NOT NULL,
  idca INT NOT NULL,
  PRIMARY KEY (idtrustdom, idca),
  FOREIGN KEY (idtrustdom) REFERENCES trustdom (idtrustdom) ON DELETE CASCADE,
  FOREIGN KEY (idca) REFERENCES ca (idca) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE eku (
  oid VARCHAR(128) NOT NULL PRIMARY KEY,
  name VARCHAR(128) NOT NULL UNIQUE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- validation policies (PV), their numbered parameters and trust domains; pvid holds one
-- row per PV with its current name, unique among the PVs (the versions of a PV share it)
CREATE TABLE pvid (
  idvp VARCHAR(128) NOT NULL PRIMARY KEY,
  name VARCHAR(128) NOT NULL UNIQUE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE pv (
  idvp VARCHAR(128) NOT NULL,
  version INT NOT NULL,
  name VARCHAR(128) NOT NULL,
  vercer CHAR(1) NOT NULL DEFAULT 'N',
  valrev CHAR(1) NOT NULL DEFAULT 'N',
  vercac CHAR(1) NOT NULL DEFAULT 'N',
  sigrep CHAR(1) NOT NULL DEFAULT 'N',
  isvalid CHAR(1) NOT NULL DEFAULT 'A',
  isactive CHAR(1) NOT NULL DEFAULT 'N',
  useridcreation VARCHAR(64) NULL,
  datecreation DATETIME NULL,
  commentcreation VARCHAR(1024) NULL,
  useridvalidation VARCHAR(64) NULL,
  datevalidation DATETIME NULL,
  commentvalidation VARCHAR(1024) NULL,
  PRIMARY KEY (idvp, version)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE pvparam (
  idvp VARCHAR(128) NOT NULL,
  version INT NOT NULL,
  idparam INT NOT NULL,
  value VARCHAR(1024) NOT NULL,
  PRIMARY KEY (idvp, version, idparam),
  FOREIGN KEY (idvp, version) REFERENCES pv (idvp, version) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE pv_trustdom (
  idvp VARCHAR(128) NOT NULL,
  idtrustdom VARCHAR(128) NOT NULL,
  PRIMARY KEY (idvp, idtrustdom),
  FOREIGN KEY (idtrustdom) REFERENCES trustdom (idtrustdom) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- validated precalculation paths, one row per element of the path
CREATE TABLE precalpath (
  idvp VARCHAR(128) NOT NULL,
  version INT NOT NULL,
  idtrustdom VARCHAR(128) NOT NULL,
  rank INT NOT NULL,
  idca INT NULL,
  dnobject VARCHAR(512) NOT NULL,
  PRIMARY KEY (idvp, version, rank)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- certificate policies (PC) and the PV-CA-PC links
CREATE TABLE pc (
  oidpc VARCHAR(128) NOT NULL PRIMARY KEY,
  name VARCHAR(128) NOT NULL,
  category VARCHAR(64) NOT NULL DEFAULT '',
  changeuserid VARCHAR(64) NULL,
  changedate DATETIME NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE vpcacp (
  idvp VARCHAR(128) NOT NULL,
  idca INT NOT NULL,
  oidpc VARCHAR(128) NOT NULL,
  status CHAR(1) NOT NULL DEFAULT 'A',
  changeuserid VARCHAR(64) NULL,
  changedate DATETIME NULL,
  PRIMARY KEY (idvp, idca, oidpc),
  FOREIGN KEY (idca) REFERENCES ca (idca) ON DELETE CASCADE,
  FOREIGN KEY (oidpc) REFERENCES pc (oidpc) ON DELETE CASCADE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- seed rows: one administrator per role (password = the user id in lower case) and the
-- validation domains, which no page creates
INSERT INTO admin (iduser, password, role, name, firstname, email, state, receivesemails) VALUES
  ('ADMIN', SHA2('admin', 256), 'A', 'ADMINISTRATEUR', 'SVC', 'admin@localhost', 'A', 'N'),
  ('CAMGR', SHA2('camgr', 256), 'G', 'GESTIONNAIRE', 'AC', 'camgr@localhost', 'A', 'N'),
  ('VALIDATOR', SHA2('validator', 256), 'R', 'VALIDEUR', 'PV', 'validator@localhost', 'A', 'N'),
  ('CONSULT', SHA2('consult', 256), 'C', 'CONSULTATION', 'SVC', 'consult@localhost', 'A', 'N'),
  ('OPERATOR', SHA2('operator', 256), 'E', 'EXPLOITANT', 'SVC', 'operator@localhost', 'A', 'N');

INSERT INTO valdom (iddom, name) VALUES
  (1, 'PKIX'),
  (2, 'QUALIFIED'),
  (3, 'INTERNAL');
