(ns linkedin-connections.core
  "Prints the connections in LinkedIn \"Connections.csv\" exports."
  (:require [clojure.data.csv :as csv]
            [clojure.java.io :as io]))

(defn- connections
  "Returns the rows of the export at path as maps from column name to field,
  skipping the notes above the header row."
  [path]
  (with-open [r (io/reader path)]
    (let [[header & rows] (drop-while #(not= "First Name" (first %))
                                      (csv/read-csv r))]
      (mapv #(zipmap header %) rows))))

(defn -main
  "Prints each connection of each export named in args, one a line."
  [& args]
  (if (empty? args)
    (println "Usage: lorlavo Connections.csv...")
    (doseq [path args
            row (connections path)]
      (println (str (row "First Name") " " (row "Last Name") "\t"
                    (row "Position") "\t" (row "Company"))))))
